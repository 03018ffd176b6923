package one.block.voiceandroidpresentation.views

import androidx.activity.result.ActivityResultCallback

import one.block.voiceandroidpresentation.contracts.GetSupportedMediaContent

internal class OpenGalleryAction(val activity: MainActivity, private val supportedTypes: GetSupportedMediaContent.Companion.ImageType)
    : ActivityResultCallback<Boolean> {

    /**
     * Registers and launches the picker whenever called; the Boolean argument is ignored, and only
     * image types are requested.
     */
    override fun onActivityResult(boolean: Boolean?) {
        (this.activity.registerForActivityResult(
            GetSupportedMediaContent(this.supportedTypes),
            GalleryResultCallback<Any?>(this))).launch(arrayOf("image/*"))
    }
}
