/*
 * Passes the Boolean answer of a permission request straight to the wrapped function, which
 * decides what to do.
 */
package one.block.voiceandroidpresentation.views

import androidx.activity.result.ActivityResultCallback

internal class CameraPermissionResultCallback<O>(private val callback: Function1<Boolean, Unit>)
    : ActivityResultCallback<Boolean> {

    override fun onActivityResult(success: Boolean) {
        this.callback(success)
    }
}
