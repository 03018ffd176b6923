/*
 * Holds a Profile's account, name, optional picture hash, username and muted flag as an Apollo
 * GraphQL fragment, parsed from and written back to a response. The marshaller and invoke both
 * address fields by index into RESPONSE_FIELDS, so the array order, the writer calls and the
 * reader calls must stay aligned. Mapper hands invoke to Apollo for response parsing, and
 * FRAGMENT_DEFINITION selects the same fields as the table.
 */
package one.block.graphql.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class MutedUserFragment(
  val __typename: String = "Profile",
  val account: String,
  val name: String,
  val pictureHash: String?,
  val username: String,
  val muted: Boolean
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    writer.writeString(RESPONSE_FIELDS[1], account)
    writer.writeString(RESPONSE_FIELDS[2], name)
    writer.writeString(RESPONSE_FIELDS[3], pictureHash)
    writer.writeString(RESPONSE_FIELDS[4], username)
    writer.writeBoolean(RESPONSE_FIELDS[5], muted)
  }

  companion object {
    /**
     * The fourth argument marks a field optional; only pictureHash is, which is why its read below
     * has no !! check.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("account", "account", null, false, null),
        ResponseField.forString("name", "name", null, false, null),
        ResponseField.forString("pictureHash", "pictureHash", null, true, null),
        ResponseField.forString("username", "username", null, false, null),
        ResponseField.forBoolean("muted", "muted", null, false, null)
    )

    val FRAGMENT_DEFINITION: String = """
        |fragment MutedUserFragment on Profile {
        |  __typename
        |  account
        |  name
        |  pictureHash
        |  username
        |  muted
        |}
        """.trimMargin()

    /**
     * Each !! throws if the reader returns null, so a Profile response lacking account, name,
     * username or muted fails here instead of yielding a partial object.
     */
    operator fun invoke(reader: ResponseReader): MutedUserFragment = MutedUserFragment(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        account = reader.readString(RESPONSE_FIELDS[1])!!,
        name = reader.readString(RESPONSE_FIELDS[2])!!,
        pictureHash = reader.readString(RESPONSE_FIELDS[3]),
        username = reader.readString(RESPONSE_FIELDS[4])!!,
        muted = reader.readBoolean(RESPONSE_FIELDS[5])!!
    )

    fun Mapper(): ResponseFieldMapper<MutedUserFragment> =
        ResponseFieldMapper { invoke(it) }
  }
}
