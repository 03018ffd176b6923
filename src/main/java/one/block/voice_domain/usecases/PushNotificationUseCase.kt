package one.block.voice_domain.usecases

import com.google.firebase.messaging.FirebaseMessaging
import one.block.voice_domain.interfaces.IRepository
import org.koin.core.component.KoinComponent

class PushNotificationUseCase constructor(private val repository: IRepository) : KoinComponent {

    /**
     * This method registers the given push token through the [repository].
     *
     * @param token [String] push token to register; a null or empty token yields false.
     * */
    suspend fun registerToken(
        token: String?,
    ): Boolean {
        //Checking for accidental nullability
        if (token.isNullOrEmpty()) {
            return false
        }
        // The token is smart-cast to non-null String after the null-or-empty check above.
        return repository.registerToken(token)
    }

    /**
     * This method provides access to Firebase and lets the client acquire the Firebase Registration
     * Token.
     *
     * @param tokenCallback the function receiving the token, or an empty string on failure.
     * */
    fun getFirebaseRegistrationToken(tokenCallback: (String) -> Unit) {
        // The callback runs asynchronously when the Firebase task completes, not before this
        // method returns; callers must treat an empty string as failure.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) tokenCallback("")
            else tokenCallback(task.result)
        }
    }
}
