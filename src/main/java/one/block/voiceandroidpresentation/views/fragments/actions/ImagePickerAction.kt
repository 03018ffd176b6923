/*
 * Callback contract that receives the Uri of an image picked by the user.
 */
package one.block.voiceandroidpresentation.views.fragments.actions

import android.net.Uri

interface ImagePickerAction {

    fun onImagePicked(uri: Uri)
}
