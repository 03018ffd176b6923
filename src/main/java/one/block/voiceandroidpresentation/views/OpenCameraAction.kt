package one.block.voiceandroidpresentation.views

import android.net.Uri

import androidx.activity.result.contract.ActivityResultContracts

import java.io.File

import one.block.voiceandroidpresentation.utils.Utils

internal class OpenCameraAction(val activity: MainActivity) : Function1<Boolean, Unit> {

    /**
     * The flag is the camera permission result; without permission nothing is created or launched.
     */
    override operator fun invoke(success: Boolean) {
        if (success) {
            // The file and its content Uri are made before launch because the camera writes into
            // that Uri. The registry is used without a lifecycle owner: this runs after the
            // permission answer, when registerForActivityResult is no longer allowed.
            val file: File = Utils.createImageFile(this.activity)
            val uri: Uri = Utils.getUriForFile(this.activity, file)
            (this.activity.activityResultRegistry.register("camera",
                ActivityResultContracts.TakePicture(),
                TakePictureResultCallback<Any?>(this, uri))).launch(uri)
        }
    }
}
