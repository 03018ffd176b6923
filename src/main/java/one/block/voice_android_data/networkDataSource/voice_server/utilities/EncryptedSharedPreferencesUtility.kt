/*
 * Opens the app's encrypted shared-preferences file under a fixed name, encrypting keys with
 * AES256-SIV and values with AES256-GCM under the given master-key alias.
 */
package one.block.voice_android_data.networkDataSource.voice_server.utilities

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import java.io.IOException
import java.security.GeneralSecurityException

object EncryptedSharedPreferencesUtility {
    /**
     * Every call opens this same file, so data written through one returned instance is visible to
     * later ones.
     */
    const val FILE_NAME_SECURE_ShARED_PREFERENCES = "secret_shared_prefs"

    /** Returns null when the encrypted preferences cannot be created. **/
    fun getEncryptedSharedPreferences(
        masterKeyAlias: String,
        applicationContext: Context
    ): SharedPreferences? {
        try {
            return EncryptedSharedPreferences.create(
                FILE_NAME_SECURE_ShARED_PREFERENCES,
                masterKeyAlias,
                applicationContext,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        } catch (e: GeneralSecurityException) {
        } catch (e: IOException) {
        }

        // Reached only when create throws one of the two caught exception types; any other
        // exception propagates to the caller.
        return null
    }
}
