/*
 * Holds a friend's email and names and writes all three as non-optional strings into the GraphQL
 * input object, in email, firstName, lastName order.
 */
package one.block.graphql.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class FriendInfoInput(
  val email: String,
  val firstName: String,
  val lastName: String
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeString("email", email)
    writer.writeString("firstName", firstName)
    writer.writeString("lastName", lastName)
  }
}
