/*
 * Shows a long error snackbar on the main activity whenever an error is emitted. The error's
 * contents are ignored, so every failure gets the same fixed message.
 */
package one.block.voiceandroidpresentation.views.fragments.profile.joined_communities

import androidx.lifecycle.Observer

import one.block.voice_domain.voiceerror.ErrorEntity
import one.block.voiceandroidpresentation.R
import one.block.voiceandroidpresentation.utils.getMainActivity

class JoinedCommunitiesErrorObserver(private val fragment: JoinedCommunitiesFragment): Observer<ErrorEntity> {
    override fun onChanged(error: ErrorEntity?) {
        val errorMessage = fragment.getString(R.string.failed_to_load_user_communities)

        fragment.getMainActivity().displaySnackbarLongError(errorMessage)
    }
}
