/*
 * Holds the push-token registration input and serializes it through its marshaller. The token and
 * platform are always written, while the two optional fields are written only when their Input is
 * defined, so the default absent values leave those keys out of the request.
 */
package one.block.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class TokenRegistrationInfo(
    val token: String,
    val platform: FcmTokenPlatform,
    val notificationTypes: Input<List<PushNotificationType>?> = Input.absent(),
    val notificationsEnabled: Input<Boolean?> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeString("token", token)
    writer.writeString("platform", platform.rawValue)
    // Absent inputs skip the key entirely, whereas a defined Input holding null still reaches the
    // writer and is sent as an explicit null.
    if (notificationTypes.defined) {
      // When the defined value is null, let yields null and writeList receives no list writer.
      writer.writeList("notificationTypes", notificationTypes.value?.let { notificationTypes ->
        InputFieldWriter.ListWriter { listItemWriter ->
          notificationTypes.forEach { notificationTypes ->
            listItemWriter.writeString(notificationTypes.rawValue)
          }
        }
      })
    }
    if (notificationsEnabled.defined) {
      writer.writeBoolean("notificationsEnabled", notificationsEnabled.value)
    }
  }
}
