/*
 * Reads and writes the offset and limit of an OffsetPageInfo selection as an Apollo GraphQL
 * fragment, both nullable. The marshaller and invoke share RESPONSE_FIELDS by index, and Mapper
 * hands invoke to Apollo for response parsing.
 */
package one.block.graphql.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import one.block.graphql.type.CustomType

data class PageInfoFragment(
  val offset: Int?,
  val limit: Int?,
  val __typename: String = "OffsetPageInfo"
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeInt(RESPONSE_FIELDS[0], offset)
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, limit)
    writer.writeString(RESPONSE_FIELDS[2], __typename)
  }

  companion object {
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forInt("offset", "offset", null, true, null),
        ResponseField.forCustomType("limit", "limit", null, true, CustomType.PAGINATIONAMOUNT,
            null),
        ResponseField.forString("__typename", "__typename", null, false, null)
    )

    val FRAGMENT_DEFINITION: String = """
        |fragment pageInfoFragment on OffsetPageInfo {
        |  offset
        |  limit
        |  __typename
        |}
        """.trimMargin()

    operator fun invoke(reader: ResponseReader): PageInfoFragment = PageInfoFragment(
        offset = reader.readInt(RESPONSE_FIELDS[0]),
        limit = reader.readCustomType<Int>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField),
        __typename = reader.readString(RESPONSE_FIELDS[2])!!
    )

    fun Mapper(): ResponseFieldMapper<PageInfoFragment> =
        ResponseFieldMapper { invoke(it) }
  }
}
