/*
 * Converts the pagination part of a GraphQL response, made of a next-page flag and a cursor built
 * from an account and a post id, to and from Apollo's response reader and writer. Each class has a
 * RESPONSE_FIELDS array that its reading invoke and its writing marshaller both index by position,
 * so a change to the field order must be made in both places. The outer invoke hands the nested
 * cursor object to EndCursor's own invoke.
 */
package one.block.graphql.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class PostPaginationInfoFragment(
  val hasNextPage: Boolean?,
  val endCursor: EndCursor?,
  val __typename: String = "PostPaginationInfo"
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeBoolean(RESPONSE_FIELDS[0], hasNextPage)
    // If endCursor is null, the safe call passes null, so no nested marshaller runs.
    writer.writeObject(RESPONSE_FIELDS[1], endCursor?.marshaller())
    writer.writeString(RESPONSE_FIELDS[2], __typename)
  }

  data class EndCursor(
    val account: String?,
    val post_id: String?,
    val __typename: String = "PostCursor"
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], account)
      writer.writeString(RESPONSE_FIELDS[1], post_id)
      writer.writeString(RESPONSE_FIELDS[2], __typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("account", "account", null, true, null),
        ResponseField.forString("post_id", "post_id", null, true, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): EndCursor = EndCursor(
            reader.readString(RESPONSE_FIELDS[0]),
            reader.readString(RESPONSE_FIELDS[1]),
            reader.readString(RESPONSE_FIELDS[2])!!)

      /**
       * Wraps invoke so that APIs which expect a ResponseFieldMapper can build an EndCursor.
       */
      fun Mapper(): ResponseFieldMapper<EndCursor> = ResponseFieldMapper { reader: ResponseReader -> invoke(reader) }
    }
  }

  companion object {
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forBoolean("hasNextPage", "hasNextPage", null, true, null),
      ResponseField.forObject("endCursor", "endCursor", null, true, null),
      ResponseField.forString("__typename", "__typename", null, false, null)
    )

    /**
     * trimMargin removes everything up to and including the leading '|' on each line, so the
     * uneven indentation does not reach the query text.
     */
    val FRAGMENT_DEFINITION: String = """
      |fragment postPaginationInfoFragment on PostPaginationInfo {
        |  hasNextPage
        |  endCursor {
        |    account
        |    post_id
        |    __typename
        |  }
        |  __typename
            |}
      """.trimMargin()

    /**
     * readObject calls the lambda only when endCursor is present, and otherwise gives null.
     */
    operator fun invoke(reader: ResponseReader): PostPaginationInfoFragment = PostPaginationInfoFragment(
          reader.readBoolean(RESPONSE_FIELDS[0]),
          reader.readObject<EndCursor>(RESPONSE_FIELDS[1]) { reader -> EndCursor(reader) },
          reader.readString(RESPONSE_FIELDS[2])!!)

    fun Mapper(): ResponseFieldMapper<PostPaginationInfoFragment> = ResponseFieldMapper { reader: ResponseReader -> invoke(reader) }
  }
}
