/*
 * Maps each launch UI state it observes to the matching navigation call on the launch activity.
 * The credential flows, the force-update screen and the rooted-device exit each get their own
 * branch.
 */
package one.block.voiceandroidpresentation.views

import androidx.lifecycle.Observer
import one.block.voice_domain.utilities.UpdateType
import one.block.voiceandroidpresentation.viewmodels.LaunchViewModel.LaunchUIStates

internal class LaunchStatesObserver(
    private val activity: LaunchActivity
) : Observer<LaunchUIStates?> {
    override fun onChanged(states: LaunchUIStates?) {
        when (states) {
            LaunchUIStates.MOVE_TO_WITH_USER_CREDENTIAL_FLOW ->
                activity.moveToWithUserCredentialFlow()
            LaunchUIStates.MOVE_TO_NEED_USER_CREDENTIAL_FLOW ->
                activity.moveToNeedUserCredentialFlow()
            // Both force-update states open the same screen. Only the UpdateType passed tells SDK
            // and app updates apart.
            LaunchUIStates.MOVE_TO_FORCE_UPDATE_SDK ->
                activity.moveToForceUpdateScreen(UpdateType.SDK_UPDATE)
            LaunchUIStates.MOVE_TO_FORCE_UPDATE_APP ->
                activity.moveToForceUpdateScreen(UpdateType.APP_UPDATE)
            LaunchUIStates.MOVE_TO_ROOTED_EXIT -> {
                activity.moveToRootedMessageScreen()
            }
            // A null state is ignored, so no navigation happens.
            null -> {}
        }
    }
}
