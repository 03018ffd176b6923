/*
 * Reports the photo Uri to the activity once the camera says the capture succeeded.
 */
package one.block.voiceandroidpresentation.views

import android.net.Uri

import androidx.activity.result.ActivityResultCallback

internal class TakePictureResultCallback<O>(
    private val action: OpenCameraAction, private val uri: Uri)
    : ActivityResultCallback<Boolean> {

    override fun onActivityResult(success: Boolean) {
        // The Uri was fixed before launch, so on failure nothing is reported.
        if (success) {
            this.action.activity.onImagePicked(this.uri)
        }
    }
}
