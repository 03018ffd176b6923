/*
 * Builds a profile cursor whose account is written only when defined; the default absent account
 * yields an input object with no fields.
 */
package one.block.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class ProfileCursorInput(
  val account: Input<String> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (account.defined) {
      writer.writeString("account", account.value)
    }
  }
}
