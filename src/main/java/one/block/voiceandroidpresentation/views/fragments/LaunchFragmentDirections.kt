/*
 * Builds the navigation action that leads from the launch screen to the main activity and packs
 * its four arguments into a Bundle under fixed keys. The private action type can only be created
 * through the companion factory, which returns it as NavDirections so callers can hand it straight
 * to a navigation controller. The integers default to 0, and the link and push payload default to
 * null.
 */
package one.block.voiceandroidpresentation.views.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import one.block.voice_domain.entities.Link
import one.block.voice_domain.entities.PushNotification
import one.block.voiceandroidpresentation.R

class LaunchFragmentDirections private constructor() {
  private data class ActionLaunchFragmentToMainActivity(
    val voicePassDestination: Int = 0,
    val updateType: Int = 0,
    val deeplink: Link? = null,
    val pushNotificationData: PushNotification? = null,
  ) : NavDirections {
    /**
     * This ID ties the action to the destination declared in the navigation resources.
     */
    override fun getActionId(): Int = R.id.action_launchFragment_to_mainActivity

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putInt("voice_pass_destination", this.voicePassDestination)
        result.putInt("update_type", this.updateType)
        // Each object argument is stored as Parcelable if its type implements Parcelable, and
        // otherwise as Serializable; if the type is neither, its key is left out of the bundle. A
        // null value is still written under its key.
        if (Parcelable::class.java.isAssignableFrom(Link::class.java)) {
          result.putParcelable("deeplink", this.deeplink as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Link::class.java)) {
          result.putSerializable("deeplink", this.deeplink as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(PushNotification::class.java)) {
          result.putParcelable("push_notification_data", this.pushNotificationData as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(PushNotification::class.java)) {
          result.putSerializable("push_notification_data", this.pushNotificationData as Serializable?)
        }
        return result
      }
  }

  companion object {
    fun actionLaunchFragmentToMainActivity(
      voicePassDestination: Int = 0,
      updateType: Int = 0,
      deeplink: Link? = null,
      pushNotificationData: PushNotification? = null,
    ): NavDirections = ActionLaunchFragmentToMainActivity(voicePassDestination, updateType,
        deeplink, pushNotificationData)
  }
}
