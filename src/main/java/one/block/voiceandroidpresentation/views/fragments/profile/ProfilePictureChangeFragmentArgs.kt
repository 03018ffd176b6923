/*
 * Passes the profile picture change screen's image Uri through a navigation Bundle under the key
 * "imageUri". toBundle writes that key and fromBundle reads it back, so both must use the same key
 * string. fromBundle throws instead of building an instance when the key is missing or holds null.
 */
package one.block.voiceandroidpresentation.views.fragments.profile

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class ProfilePictureChangeFragmentArgs(
    val imageUri: Uri
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Uri implements Parcelable, so the first branch is the one taken. The Serializable branch
        // and the exception run only for a type that is not Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
            result.putParcelable("imageUri", this.imageUri)
        } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
            result.putSerializable("imageUri", this.imageUri as Serializable)
        } else {
            throw UnsupportedOperationException(Uri::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProfilePictureChangeFragmentArgs {
            // Setting the class loader before reading lets the Bundle unparcel the Uri with this
            // app's classes.
            bundle.classLoader = ProfilePictureChangeFragmentArgs::class.java.classLoader
            val __imageUri : Uri?
            if (bundle.containsKey("imageUri")) {
                if (Parcelable::class.java.isAssignableFrom(Uri::class.java) ||
                    Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                    // The key is known to exist here, so null at this point means a null value was
                    // stored explicitly, and the check below rejects it.
                    __imageUri = bundle.get("imageUri") as Uri?
                    if (__imageUri == null) {
                        throw IllegalArgumentException("Argument \"imageUri\" is marked as non-null " +
                                "but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(Uri::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing key has no fallback value, so fromBundle must only receive bundles
                // written by toBundle or an equivalent that sets "imageUri".
                throw IllegalArgumentException("Required argument \"imageUri\" is missing and " +
                        "does not have an android:defaultValue")
            }
            return ProfilePictureChangeFragmentArgs(__imageUri)
        }
    }
}
