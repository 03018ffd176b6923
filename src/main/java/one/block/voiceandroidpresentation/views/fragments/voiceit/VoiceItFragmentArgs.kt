/*
 * Holds the VoiceIt screen's navigation arguments, an optional post and a screen state, and
 * converts them to and from a Bundle under the keys "post" and "screenType". toBundle picks
 * Parcelable or Serializable storage by checking each type's class at runtime. fromBundle reads
 * the same keys back and falls back to defaults when a key is missing.
 */
package one.block.voiceandroidpresentation.views.fragments.voiceit

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import one.block.voice_domain.entities.Post
import one.block.voiceandroidpresentation.utils.voiceit.VoiceItUIState

public data class VoiceItFragmentArgs(
    public val post: Post? = null,
    public val screenType: VoiceItUIState = VoiceItUIState.DEFAULT
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    public fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tried before Serializable, and if Post is neither, no "post" key is
        // written, so fromBundle later yields null.
        if (Parcelable::class.java.isAssignableFrom(Post::class.java)) {
            result.putParcelable("post", this.post as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Post::class.java)) {
            result.putSerializable("post", this.post as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(VoiceItUIState::class.java)) {
            result.putParcelable("screenType", this.screenType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(VoiceItUIState::class.java)) {
            result.putSerializable("screenType", this.screenType as Serializable)
        }
        return result
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): VoiceItFragmentArgs {
            // Setting the class loader lets the bundle unmarshal Parcelable values of classes from
            // this module.
            bundle.classLoader = VoiceItFragmentArgs::class.java.classLoader
            val post : Post?
            if (bundle.containsKey("post")) {
                if (Parcelable::class.java.isAssignableFrom(Post::class.java) ||
                        Serializable::class.java.isAssignableFrom(Post::class.java)) {
                    // A key stored with a null value gives a null post, unlike screenType below.
                    post = bundle.get("post") as Post?
                } else {
                    throw UnsupportedOperationException(Post::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                post = null
            }
            val screenType : VoiceItUIState
            // A missing key gives DEFAULT, but a key present with a null value throws; for
            // example, an empty Bundle yields VoiceItFragmentArgs(null, VoiceItUIState.DEFAULT).
            if (bundle.containsKey("screenType")) {
                if (Parcelable::class.java.isAssignableFrom(VoiceItUIState::class.java) ||
                        Serializable::class.java.isAssignableFrom(VoiceItUIState::class.java)) {
                    screenType = bundle.get("screenType") as VoiceItUIState?
                            ?: throw IllegalArgumentException(
                                    "Argument \"screenType\" is marked as non-null but was passed a null value."
                            )
                } else {
                    throw UnsupportedOperationException(VoiceItUIState::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                screenType = VoiceItUIState.DEFAULT
            }
            return VoiceItFragmentArgs(post, screenType)
        }
    }
}
