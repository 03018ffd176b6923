/*
 * Offers separate username checks (a repository-backed verification, a lowercase-and-digits format
 * check and a 3-to-16 length check) and stores a chosen name in the shared session.
 */
package one.block.voice_domain.usecases

import one.block.voice_domain.entities.session.VoiceSession
import one.block.voice_domain.interfaces.IRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ValidateUsernameUseCase : KoinComponent {
    private val repository: IRepository by inject()

    suspend fun verifyUsername(username: String): Boolean {
        return repository.verifyUsername(username = username)
    }

    fun verifyUsernameFormat(username: String): Boolean {
        //This regex should only allow lowercase letters and digits
        val regex = Regex("\\b[a-z0-9]+\\b")
        // matches needs the whole string to fit, so "abc12" passes while "Abc" or "ab_c" fail.
        return regex.matches(username)
    }

    fun setUsernameToSession(username: String) {
        VoiceSession.instance.voiceAccount.username = username
    }
    fun verifyUsernameLength(length: Int): Boolean {
       // The range is inclusive: 3 and 16 pass, 2 and 17 fail.
       return length in 3..16
    }

}
