/*
 * Holds the preview screen's single optional argument, a post id, and converts it to and from a
 * Bundle. toBundle and fromBundle are inverses over the "post_id" key.
 */
package one.block.voiceandroidpresentation.views.fragments.posteditor

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class PostEditorPreviewFragmentArgs(
  public val postId: String? = null
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("post_id", this@PostEditorPreviewFragmentArgs.postId)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): PostEditorPreviewFragmentArgs {
      bundle.setClassLoader(PostEditorPreviewFragmentArgs::class.java.classLoader)
      val __postId : String?
      if (bundle.containsKey("post_id")) {
        __postId = bundle.getString("post_id")
      } else {
        __postId = null
      }
      return PostEditorPreviewFragmentArgs(__postId)
    }
  }
}
