/*
 * Maps one poll result between a GraphQL response and typed properties, covering six fields. The
 * companion's RESPONSE_FIELDS array is the shared descriptor table. invoke reads each field by
 * index from a ResponseReader, and marshaller writes them back by the same indexes. The array
 * positions, the FRAGMENT_DEFINITION selection and both methods must therefore stay in step.
 * Mapper wraps invoke so Apollo can build the fragment from a reader.
 */
package one.block.graphql.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

import one.block.graphql.type.UserVote

data class ContentPollDataFragment(
  val __typename: String = "ContentPollResult",
  val reportCategoryId: Int,
  val reportCategoryName: String,
  val voteCountAgree: Int?,
  val voteCountDisagree: Int?,
  val userVote: UserVote
) : GraphqlFragment {
  /**
   * Each property is written under its own descriptor; absent vote counts are written as null, and
   * the enum is stored as its rawValue string.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    writer.writeInt(RESPONSE_FIELDS[1], reportCategoryId)
    writer.writeString(RESPONSE_FIELDS[2], reportCategoryName)
    writer.writeInt(RESPONSE_FIELDS[3], voteCountAgree)
    writer.writeInt(RESPONSE_FIELDS[4], voteCountDisagree)
    writer.writeString(RESPONSE_FIELDS[5], userVote.rawValue)
  }

  companion object {
    val FRAGMENT_DEFINITION: String = """fragment contentPollDataFragment on ContentPollResult {
        |  __typename
        |  reportCategoryId
        |  reportCategoryName
        |  voteCountAgree
        |  voteCountDisagree
        |  userVote
        |}""".trimMargin()

    /**
     * Indexes 0 to 5 are shared by invoke and marshaller, so reordering entries breaks both. The
     * fourth argument marks a field as nullable, and only the two vote counts set it, matching
     * their Int? properties.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("reportCategoryId", "reportCategoryId", null, false, null),
        ResponseField.forString("reportCategoryName", "reportCategoryName", null, false, null),
        ResponseField.forInt("voteCountAgree", "voteCountAgree", null, true, null),
        ResponseField.forInt("voteCountDisagree", "voteCountDisagree", null, true, null),
        ResponseField.forEnum("userVote", "userVote", null, false, null)
    )

    /**
     * Required fields are forced with !!, so a response lacking reportCategoryId throws
     * NullPointerException instead of yielding a partial object. userVote arrives as a plain
     * string and is converted through UserVote.safeValueOf.
     */
    operator fun invoke(reader: ResponseReader): ContentPollDataFragment =
        ContentPollDataFragment(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            reportCategoryId = reader.readInt(RESPONSE_FIELDS[1])!!,
            reportCategoryName = reader.readString(RESPONSE_FIELDS[2])!!,
            voteCountAgree = reader.readInt(RESPONSE_FIELDS[3]),
            voteCountDisagree = reader.readInt(RESPONSE_FIELDS[4]),
            userVote = reader.readString(RESPONSE_FIELDS[5])!!.let { UserVote.Companion.safeValueOf(it) }
        )

    /**
     * Gives Apollo a mapper that builds the fragment by calling invoke with the supplied reader.
     */
    fun Mapper(): ResponseFieldMapper<ContentPollDataFragment> = ResponseFieldMapper { reader ->
        ContentPollDataFragment.invoke(
            reader
        )
    }
  }
}
