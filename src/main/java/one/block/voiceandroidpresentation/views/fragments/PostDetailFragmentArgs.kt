/*
 * Converts the post detail screen's three string arguments to and from a Bundle; toBundle and
 * fromBundle must use the same keys, including post_id for postId, or values are lost on the round
 * trip.
 */
package one.block.voiceandroidpresentation.views.fragments

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Each default is a literal string of two double-quote characters, and fromBundle uses the same
 * value when a key is absent.
 */
data class PostDetailFragmentArgs(
  val account: String = "\"\"",
  val username: String = "\"\"",
  val postId: String = "\"\""
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("account", this.account)
    result.putString("username", this.username)
    result.putString("post_id", this.postId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PostDetailFragmentArgs {
      bundle.classLoader = PostDetailFragmentArgs::class.java.classLoader
      val __account : String
      // An absent key takes the default, while a present key holding null throws
      // IllegalArgumentException; the other two arguments follow the same rule.
      if (bundle.containsKey("account")) {
        __account = bundle.getString("account") ?:
            throw IllegalArgumentException("Argument \"account\" is marked as non-null but was passed a null value.")
      } else {
        __account = "\"\""
      }
      val __username : String
      if (bundle.containsKey("username")) {
        __username = bundle.getString("username") ?:
            throw IllegalArgumentException("Argument \"username\" is marked as non-null but was passed a null value.")
      } else {
        __username = "\"\""
      }
      val __postId : String
      if (bundle.containsKey("post_id")) {
        __postId = bundle.getString("post_id") ?:
            throw IllegalArgumentException("Argument \"post_id\" is marked as non-null but was passed a null value.")
      } else {
        __postId = "\"\""
      }
      return PostDetailFragmentArgs(__account, __username, __postId)
    }
  }
}
