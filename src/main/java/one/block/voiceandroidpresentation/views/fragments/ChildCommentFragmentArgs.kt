/*
 * Packs the arguments for ChildCommentFragment into an Android Bundle and reads them back, so they
 * can pass through the Navigation component as NavArgs. toBundle writes each field under a fixed
 * key, and fromBundle reads the same keys, using the constructor defaults for any key that is
 * absent. The key strings must match in both methods, or a value is silently replaced by its
 * default.
 */
package one.block.voiceandroidpresentation.views.fragments

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Holds values of arguments
 * that were passed to ChildCommentFragment.
 */
data class ChildCommentFragmentArgs(
    val account: String = "\"\"",
    val postId: String = "\"\"",
    val commentId: String = "\"\"",
    val replyCommentId: String = "\"\"",
    val needRefresh: Boolean = false,
    val showKeyboard: Boolean = false
) : NavArgs {
    /**
     * Identifier keys are snake_case while the two flag keys are camelCase; fromBundle depends on
     * these exact strings.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("account", this.account)
        result.putString("post_id", this.postId)
        result.putString("comment_id", this.commentId)
        result.putString("reply_comment_id", this.replyCommentId)
        result.putBoolean("needRefresh", this.needRefresh)
        result.putBoolean("showKeyboard", this.showKeyboard)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChildCommentFragmentArgs {
            // Sets the bundle's class loader before any read, so unparceling uses the loader that
            // loaded this class.
            bundle.classLoader = ChildCommentFragmentArgs::class.java.classLoader
            val __account : String
            if (bundle.containsKey("account")) {
                // A key that is present but holds null throws instead of defaulting; only a
                // missing key gets the default, which is a two-character string of double quotes,
                // not an empty string.
                __account = bundle.getString("account") ?:
                        throw IllegalArgumentException("Argument \"account\" is marked as non-null but was passed a null value.")
            } else {
                __account = "\"\""
            }
            val __postId : String
            if (bundle.containsKey("post_id")) {
                __postId = bundle.getString("post_id") ?:
                        throw IllegalArgumentException("Argument \"post_id\" is marked as non-null but was passed a null value.")
            } else {
                __postId = "\"\""
            }
            val __commentId : String
            if (bundle.containsKey("comment_id")) {
                __commentId = bundle.getString("comment_id") ?:
                        throw IllegalArgumentException("Argument \"comment_id\" is marked as non-null but was passed a null value.")
            } else {
                __commentId = "\"\""
            }
            val __replyCommentId : String
            if (bundle.containsKey("reply_comment_id")) {
                __replyCommentId = bundle.getString("reply_comment_id") ?:
                        throw IllegalArgumentException("Argument \"reply_comment_id\" is marked as non-null but was passed a null value.")
            } else {
                __replyCommentId = "\"\""
            }
            val __needRefresh : Boolean
            if (bundle.containsKey("needRefresh")) {
                // The key was checked just above, so the false fallback below applies only when
                // the key is absent.
                __needRefresh = bundle.getBoolean("needRefresh")
            } else {
                __needRefresh = false
            }
            val __showKeyboard : Boolean
            if (bundle.containsKey("showKeyboard")) {
                __showKeyboard = bundle.getBoolean("showKeyboard")
            } else {
                __showKeyboard = false
            }
            // Values are passed by position, so this order must follow the constructor's parameter
            // order.
            return ChildCommentFragmentArgs(__account, __postId, __commentId,
                    __replyCommentId, __needRefresh, __showKeyboard)
        }
    }
}
