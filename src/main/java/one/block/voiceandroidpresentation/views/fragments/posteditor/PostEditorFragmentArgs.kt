/*
 * Holds the post editor's single optional navigation argument and converts it to and from a Bundle
 * under the key "post". It chooses Parcelable or Serializable storage by what Post implements at
 * runtime.
 */
package one.block.voiceandroidpresentation.views.fragments.posteditor

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import java.io.Serializable

import one.block.voice_domain.entities.Post

data class PostEditorFragmentArgs(
  val post: Post? = null
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable wins over Serializable; if Post is neither, no key is written, so fromBundle
    // returns null.
    if (Parcelable::class.java.isAssignableFrom(Post::class.java)) {
      result.putParcelable("post", this.post as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Post::class.java)) {
      result.putSerializable("post", this.post as Serializable?)
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PostEditorFragmentArgs {
      // Sets the loader so a parcelled Post can be unmarshalled with the app's classes.
      bundle.classLoader = PostEditorFragmentArgs::class.java.classLoader
      val __post : Post?
      if (bundle.containsKey("post")) {
        if (Parcelable::class.java.isAssignableFrom(Post::class.java) ||
            Serializable::class.java.isAssignableFrom(Post::class.java)) {
          __post = bundle.get("post") as Post?
        } else {
          throw UnsupportedOperationException(Post::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __post = null
      }
      return PostEditorFragmentArgs(__post)
    }
  }
}
