/*
 * Builds offset pagination input, writing each field only when its Input is defined.
 */
package one.block.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class OffsetPageInfoInput(
  val offset: Input<Int?> = Input.optional(0),
  val limit: Input<Int?> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (offset.defined) {
      writer.writeInt("offset", offset.value)
    }
    if (limit.defined) {
      writer.writeCustom("limit", CustomType.PAGINATIONAMOUNT, limit.value)
    }
  }
}
