/*
 * Writes the arguments of a profile search. searchTerm is always written, while the nested page
 * request goes through its own marshaller only when its Input is defined.
 */
package one.block.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * Search criteria object.
 */
data class ProfileSearchCriteriaInput(
  val searchTerm: String,
  val pageRequest: Input<ProfileListPageRequestInput> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeString("searchTerm", searchTerm)
    if (pageRequest.defined) {
      writer.writeObject("pageRequest", pageRequest.value?.marshaller())
    }
  }
}
