/*
 * Hands the image Uri returned by the gallery picker to the activity held by the gallery action.
 */
package one.block.voiceandroidpresentation.views

import android.net.Uri

import androidx.activity.result.ActivityResultCallback

internal class GalleryResultCallback<O>(private val action: OpenGalleryAction)
    : ActivityResultCallback<Uri> {

    override fun onActivityResult(uri: Uri?) {
        // A null Uri means no image came back, so the activity is not told.
        val imageUri: Uri = uri ?: return
        this.action.activity.onImagePicked(imageUri)
    }
}
