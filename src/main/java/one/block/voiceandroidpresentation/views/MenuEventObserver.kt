/*
 * Turns menu events from the view model into screen changes on the activity.
 */
package one.block.voiceandroidpresentation.views

import androidx.lifecycle.Observer

import one.block.voiceandroidpresentation.viewmodels.MainActivityViewModel

internal class MenuEventObserver<T>(private val activity: MainActivity) : Observer<MainActivityViewModel.MenuUiEvents> {
    override fun onChanged(events: MainActivityViewModel.MenuUiEvents?) {
        // Only MOVE_TO_LOGIN_SCREEN opens the login screen. Any other event, null included, leads
        // to the error screen.
        when (events) {
                MainActivityViewModel.MenuUiEvents.MOVE_TO_LOGIN_SCREEN -> {
                this.activity.moveToLoginScreen()
                }
                else -> this.activity.moveToErrorScreen()
        }
    }
}
