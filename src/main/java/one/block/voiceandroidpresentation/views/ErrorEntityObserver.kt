/*
 * Observes error entities and shows the launch activity's error dialog, always with one fixed
 * string resource as its message.
 */
package one.block.voiceandroidpresentation.views

import androidx.lifecycle.Observer
import one.block.voice_domain.voiceerror.ErrorEntity
import one.block.voiceandroidpresentation.R

internal class ErrorEntityObserver(private val activity: LaunchActivity) : Observer<ErrorEntity?> {
    override fun onChanged(entity: ErrorEntity?) {
        // A null emission is ignored, and the entity's contents never affect what is shown.
        if (entity != null) {
            activity.showErrorDialog(activity.getString(R.string.global_unable_to_open_voice_app))
        }
    }
}
