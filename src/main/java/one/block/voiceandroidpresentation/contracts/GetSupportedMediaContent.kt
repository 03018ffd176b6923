/*
 * A document-picker contract that ignores the MIME types given at launch and always opens the
 * system picker with the fixed list from the ImageType chosen at construction. By default any
 * image type can be picked.
 */
package one.block.voiceandroidpresentation.contracts

import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContracts

class GetSupportedMediaContent(private val supportedTypes: ImageType = ImageType.ALL) :
    ActivityResultContracts.OpenDocument() {
    /**
     * The caller's input array is discarded, so launching with any types still shows only the
     * constructor's list.
     */
    override fun createIntent(context: Context, input: Array<String>): Intent =
        super.createIntent(context, getMimeTypes(supportedTypes))

    companion object {
        enum class ImageType(val value: Array<String>) {
            ALL(arrayOf("image/*")),
            PROFILE_PICTURE(arrayOf("image/jpg", "image/jpeg", "image/png"))
        }

        private fun getMimeTypes(imageType: ImageType): Array<String> = imageType.value

        // Joins the MIME types with "|"
        private fun getIntentTypes(imageType: ImageType): String =
            imageType.value.fold("") { extensions, str ->
                if (extensions.isEmpty()) {
                    // The first type starts the string with no leading separator, so
                    // PROFILE_PICTURE yields "image/jpg|image/jpeg|image/png".
                    str
                } else {
                    "$extensions|$str"
                }
            }
    }
}
