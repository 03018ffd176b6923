/*
 * Converts the two required navigation arguments, `pictureHash` and `pictureUri`, between a
 * `Bundle` and a typed value. `toBundle` writes them under the keys "pictureHash" and
 * "pictureUri", which `fromBundle` reads back. `fromBundle` throws `IllegalArgumentException` when
 * a key is absent or holds null, with a different message for each case.
 */
package one.block.voiceandroidpresentation.views.fragments.profile

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import java.io.Serializable

data class ProfilePictureUseAnywayFragmentArgs(
  val pictureHash: String,
  val pictureUri: Uri
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("pictureHash", this.pictureHash)
    // `android.net.Uri` implements `Parcelable`, so this first branch is the one taken. The
    // `Serializable` branch and the exception only apply to a type that is not `Parcelable`.
    if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
      result.putParcelable("pictureUri", this.pictureUri as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
      result.putSerializable("pictureUri", this.pictureUri as Serializable)
    } else {
      throw UnsupportedOperationException(Uri::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ProfilePictureUseAnywayFragmentArgs {
      // Sets the class loader before reading so the parcelled `Uri` can be rebuilt from the
      // bundle.
      bundle.classLoader =
          ProfilePictureUseAnywayFragmentArgs::class.java.classLoader
      // A present key with a null value and an absent key are reported separately, but both throw.
      val __pictureHash : String?
      if (bundle.containsKey("pictureHash")) {
        __pictureHash = bundle.getString("pictureHash")
        if (__pictureHash == null) {
          throw IllegalArgumentException("Argument \"pictureHash\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"pictureHash\" is missing and does not have an android:defaultValue")
      }
      val __pictureUri : Uri?
      if (bundle.containsKey("pictureUri")) {
        if (Parcelable::class.java.isAssignableFrom(Uri::class.java) ||
            Serializable::class.java.isAssignableFrom(Uri::class.java)) {
          // A missing or null entry casts to null and is then rejected below; an entry of another
          // type makes this cast throw `ClassCastException`.
          __pictureUri = bundle.get("pictureUri") as Uri?
        } else {
          throw UnsupportedOperationException(Uri::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__pictureUri == null) {
          throw IllegalArgumentException("Argument \"pictureUri\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"pictureUri\" is missing and does not have an android:defaultValue")
      }
      return ProfilePictureUseAnywayFragmentArgs(__pictureHash, __pictureUri)
    }
  }
}
