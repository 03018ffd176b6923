package one.block.voiceandroidpresentation.views

import androidx.activity.result.ActivityResultCallback

import one.block.voiceandroidpresentation.contracts.GetSupportedMediaContent

internal class OpenGalleryAction(val activity: MainActivity, private val supportedTypes: GetSupportedMediaContent.Companion.ImageType)
    : ActivityResultCallback<Boolean> {

    /**
     * Registers and launches the picker whenever called; the Boolean argument is ignored, and only
     * image types are requested. The registry is used without a lifecycle owner, since this runs
     * while the activity is showing, when registerForActivityResult is no longer allowed.
     */
    override fun onActivityResult(boolean: Boolean?) {
        (this.activity.activityResultRegistry.register("gallery",
            GetSupportedMediaContent(this.supportedTypes),
            GalleryResultCallback<Any?>(this))).launch(arrayOf("image/*"))
    }
}
