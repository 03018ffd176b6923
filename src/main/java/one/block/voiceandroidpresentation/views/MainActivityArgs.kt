/*
 * Holds four navigation arguments as NavArgs and converts them to and from a Bundle under fixed
 * string keys. toBundle and fromBundle must agree on those keys, and fromBundle falls back to 0 or
 * null for each key the bundle lacks.
 */
package one.block.voiceandroidpresentation.views

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import one.block.voice_domain.entities.Link
import one.block.voice_domain.entities.PushNotification

data class MainActivityArgs(
  val voicePassDestination: Int = 0,
  val updateType: Int = 0,
  val deeplink: Link? = null,
  val pushNotificationData: PushNotification? = null
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("voice_pass_destination", this.voicePassDestination)
    result.putInt("update_type", this.updateType)
    // Parcelable is tested first, so a type implementing both is stored as Parcelable; if Link
    // implements neither, no deeplink key is written at all.
    if (Parcelable::class.java.isAssignableFrom(Link::class.java)) {
      result.putParcelable("deeplink", this.deeplink as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Link::class.java)) {
      result.putSerializable("deeplink", this.deeplink as Serializable?)
    }

    // Same choice as for deeplink: Parcelable wins, and a type implementing neither leaves the key
    // out.
    if (Parcelable::class.java.isAssignableFrom(PushNotification::class.java)) {
      result.putParcelable("push_notification_data", this.pushNotificationData as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(PushNotification::class.java)) {
      result.putSerializable("push_notification_data", this.pushNotificationData as Serializable?)
    }

    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MainActivityArgs {
      // Set before any read so that Parcelable values stored in the bundle can be rebuilt with a
      // loader that sees the app's classes.
      bundle.classLoader = MainActivityArgs::class.java.classLoader
      val voicePassDestination: Int
      // Absent keys take the constructor defaults: a bundle holding only update_type = 2 yields
      // MainActivityArgs(0, 2, null, null).
      if (bundle.containsKey("voice_pass_destination")) {
        voicePassDestination = bundle.getInt("voice_pass_destination")
      } else {
        voicePassDestination = 0
      }

      val updateType: Int
      if (bundle.containsKey("update_type")) {
        updateType = bundle.getInt("update_type")
      } else {
        updateType = 0
      }

      val deeplink: Link?
      if (bundle.containsKey("deeplink")) {
        // Unlike toBundle, which quietly skips such a type, reading a present key for it throws.
        if (!Parcelable::class.java.isAssignableFrom(Link::class.java) && !Serializable::class.java.isAssignableFrom(Link::class.java)) {
          throw UnsupportedOperationException(Link::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        // A key stored with a null value gives null; a value of any other type makes this cast
        // throw.
        deeplink = bundle.get("deeplink") as Link?
      } else {
        deeplink = null
      }

      val pushNotificationData: PushNotification?
      if (bundle.containsKey("push_notification_data")) {
        if (!Parcelable::class.java.isAssignableFrom(PushNotification::class.java) && !Serializable::class.java.isAssignableFrom(
            PushNotification::class.java
          )
        ) {
          throw UnsupportedOperationException(PushNotification::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        pushNotificationData = bundle.get("push_notification_data") as PushNotification?
      } else {
        pushNotificationData = null
      }

      return MainActivityArgs(voicePassDestination, updateType, deeplink, pushNotificationData)
    }
  }
}
