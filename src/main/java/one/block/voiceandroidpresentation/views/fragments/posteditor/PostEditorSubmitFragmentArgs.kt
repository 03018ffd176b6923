/*
 * Moves the submit screen's navigation arguments, a nullable post id and an edit flag, to and from
 * a Bundle under the keys post_id and is_edit.
 */
package one.block.voiceandroidpresentation.views.fragments.posteditor

import android.os.Bundle

import androidx.navigation.NavArgs

data class PostEditorSubmitFragmentArgs(
    val postId: String? = null,
    val isEdit: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("post_id", this.postId)
        result.putBoolean("is_edit", this.isEdit)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PostEditorSubmitFragmentArgs {
            // Sets the class loader before any read so the bundle can unparcel its values.
            bundle.classLoader = PostEditorSubmitFragmentArgs::class.java.classLoader
            val __postId : String?
            if (bundle.containsKey("post_id")) {
                __postId = bundle.getString("post_id")
            } else {
                __postId = null
            }
            // A missing key falls back to the constructor default, null here and false below, so a
            // bundle made by toBundle reads back unchanged.
            val __isEdit : Boolean
            if (bundle.containsKey("is_edit")) {
                __isEdit = bundle.getBoolean("is_edit")
            } else {
                __isEdit = false
            }
            return PostEditorSubmitFragmentArgs(__postId, __isEdit)
        }
    }
}
