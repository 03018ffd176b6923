/*
 * Writes the paging arguments of a profile list, each only when its Input is defined. By default
 * only first, with the value 10, is sent, because both cursors start absent.
 */
package one.block.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * Paging request for a profile list.
 */
data class ProfileListPageRequestInput(
  val first: Input<Int> = Input.optional(10),
  val after: Input<ProfileCursorInput> = Input.absent(),
  val before: Input<ProfileCursorInput> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (first.defined) {
      writer.writeInt("first", first.value)
    }
    if (after.defined) {
      // A cursor set to a defined null value reaches the writer as a null marshaller instead of
      // being skipped.
      writer.writeObject("after", after.value?.marshaller())
    }
    if (before.defined) {
      writer.writeObject("before", before.value?.marshaller())
    }
  }
}
