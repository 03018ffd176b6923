/*
 * Sends the activity to its error screen for every emitted ErrorEntity, null included, without
 * reading it.
 */
package one.block.voiceandroidpresentation.views

import androidx.lifecycle.Observer

import one.block.voice_domain.voiceerror.ErrorEntity

internal class ErrorObserver<T>(private val activity: MainActivity) : Observer<ErrorEntity> {
    override fun onChanged(it: ErrorEntity?) {
        this.activity.moveToErrorScreen()
    }
}
