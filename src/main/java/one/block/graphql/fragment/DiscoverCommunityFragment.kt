/*
 * Maps one community entry between a GraphQL response and eight typed properties, including a
 * date-typed custom scalar. RESPONSE_FIELDS in the companion is the single descriptor table.
 * invoke reads values from a ResponseReader by array index, and marshaller writes them back using
 * the same indexes. Adding or reordering a field means changing the array, FRAGMENT_DEFINITION,
 * invoke and marshaller together. Mapper exposes invoke as a ResponseFieldMapper for Apollo.
 */
package one.block.graphql.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarType
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

import one.block.graphql.type.CustomType

data class DiscoverCommunityFragment(
  val __typename: String = "DiscoverCommunity",
  val communityId: String,
  val communityName: String,
  val createdAt: Any,
  val pictureHash: String?,
  val numberOfMembers: Int,
  val communitySlug: String?,
  val isLoggedInUserAMember: Boolean
) : GraphqlFragment {
  /**
   * createdAt goes through writeCustom, which needs the descriptor cast to CustomTypeField. That
   * cast succeeds only because index 3 is built with forCustomType; moving another entry there
   * would make it fail at runtime.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    writer.writeString(RESPONSE_FIELDS[1], communityId)
    writer.writeString(RESPONSE_FIELDS[2], communityName)
    writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField,
        createdAt)
    writer.writeString(RESPONSE_FIELDS[4], pictureHash)
    writer.writeInt(RESPONSE_FIELDS[5], numberOfMembers)
    writer.writeString(RESPONSE_FIELDS[6], communitySlug)
    writer.writeBoolean(RESPONSE_FIELDS[7], isLoggedInUserAMember)
  }

  companion object {
    /**
     * This selection lists the same eight fields, in the same order, as RESPONSE_FIELDS.
     */
    val FRAGMENT_DEFINITION: String = """fragment discoverCommunityFragment on DiscoverCommunity {
        |  __typename
        |  communityId
        |  communityName
        |  createdAt
        |  pictureHash
        |  numberOfMembers
        |  communitySlug
        |  isLoggedInUserAMember
        |}""".trimMargin()

    /**
     * Only pictureHash and communitySlug set the nullable flag (fourth argument true). createdAt
     * is bound to the CustomType.DATE scalar, and the decoded value is kept in a property typed
     * Any.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("communityId", "communityId", null, false, null),
        ResponseField.forString("communityName", "communityName", null, false, null),
        ResponseField.forCustomType("createdAt", "createdAt", null, false,
            CustomType.DATE as ScalarType, null),
        ResponseField.forString("pictureHash", "pictureHash", null, true, null),
        ResponseField.forInt("numberOfMembers", "numberOfMembers", null, false, null),
        ResponseField.forString("communitySlug", "communitySlug", null, true, null),
        ResponseField.forBoolean("isLoggedInUserAMember", "isLoggedInUserAMember", null, false,
            null)
    )

    /**
     * Six of the eight reads use !!. A null numberOfMembers, for example, throws
     * NullPointerException, while a null pictureHash or communitySlug simply stays null.
     */
    operator fun invoke(reader: ResponseReader): DiscoverCommunityFragment =
        DiscoverCommunityFragment(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            communityId = reader.readString(RESPONSE_FIELDS[1])!!,
            communityName = reader.readString(RESPONSE_FIELDS[2])!!,
            createdAt = reader.readCustomType(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!,
            pictureHash = reader.readString(RESPONSE_FIELDS[4]),
            numberOfMembers = reader.readInt(RESPONSE_FIELDS[5])!!,
            communitySlug = reader.readString(RESPONSE_FIELDS[6]),
            isLoggedInUserAMember = reader.readBoolean(RESPONSE_FIELDS[7])!!
        )

    /**
     * Gives Apollo a mapper that delegates to invoke for each reader it is handed.
     */
    fun Mapper(): ResponseFieldMapper<DiscoverCommunityFragment> = ResponseFieldMapper { reader ->
      DiscoverCommunityFragment.invoke(
          reader
      )
    }
  }
}
