/*
 * Carries a post's community id, name and optional slug as an Apollo GraphQL fragment on
 * PostCommunity. RESPONSE_FIELDS fixes the field order; the marshaller writes and invoke reads by
 * the same indexes, and Mapper exposes invoke as the ResponseFieldMapper Apollo calls while
 * parsing a response.
 */
package one.block.graphql.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class PostCommunityFragment(
  val __typename: String = "PostCommunity",
  val communityId: String,
  val communityName: String,
  val communitySlug: String?
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    writer.writeString(RESPONSE_FIELDS[1], communityId)
    writer.writeString(RESPONSE_FIELDS[2], communityName)
    writer.writeString(RESPONSE_FIELDS[3], communitySlug)
  }

  companion object {
    /**
     * Only communitySlug is flagged optional (fourth argument true), matching the one nullable
     * property and the one read without !!.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("communityId", "communityId", null, false, null),
        ResponseField.forString("communityName", "communityName", null, false, null),
        ResponseField.forString("communitySlug", "communitySlug", null, true, null)
    )

    val FRAGMENT_DEFINITION: String = """
        |fragment postCommunityFragment on PostCommunity {
        |  __typename
        |  communityId
        |  communityName
        |  communitySlug
        |}
        """.trimMargin()

    operator fun invoke(reader: ResponseReader): PostCommunityFragment = PostCommunityFragment(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        communityId = reader.readString(RESPONSE_FIELDS[1])!!,
        communityName = reader.readString(RESPONSE_FIELDS[2])!!,
        communitySlug = reader.readString(RESPONSE_FIELDS[3])
    )

    fun Mapper(): ResponseFieldMapper<PostCommunityFragment> =
        ResponseFieldMapper { invoke(it) }
  }
}
