package one.block.voice_domain.usecases

import kotlinx.coroutines.runBlocking
import one.block.voice_domain.entities.session.VoiceSession
import one.block.voice_domain.usecase_states.ForgotPasswordState
import one.block.voice_domain.usecase_states.PasswordLoginState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The username, password and e-mail rules that sign-up and login check before anything reaches the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CredentialRulesTest {

    @After
    fun tearDown() = VoiceSession.destroyInstance()

    @Test
    fun signUpUsernameTakesLowercaseLettersAndDigitsOfThreeToSixteenChars() {
        val useCase = ValidateUsernameUseCase()
        assertTrue(useCase.verifyUsernameFormat("alice42"))
        assertFalse(useCase.verifyUsernameFormat("Alice"))
        assertFalse(useCase.verifyUsernameFormat("al.ice"))
        assertFalse(useCase.verifyUsernameFormat(""))
        assertTrue(useCase.verifyUsernameLength(3) && useCase.verifyUsernameLength(16))
        assertFalse(useCase.verifyUsernameLength(2) || useCase.verifyUsernameLength(17))
    }

    @Test
    fun loginKeepsOnlyAWellFormedUsernameInTheSession() {
        val useCase = PasswordLoginUseCase()
        assertEquals(PasswordLoginState.USERNAME_FORMAT_IS_INVALID, useCase.verifyUsername("ab"))
        assertEquals(PasswordLoginState.USERNAME_FORMAT_IS_INVALID, useCase.verifyUsername("a".repeat(17)))
        assertNull(VoiceSession.instance.voiceAccount.username)
        assertEquals(PasswordLoginState.USERNAME_FORMAT_IS_VALID, useCase.verifyUsername("alice"))
        assertEquals("alice", VoiceSession.instance.voiceAccount.username)
    }

    @Test
    fun aPasswordShorterThanThirtyTwoCharsIsRefusedBeforeAnyLookup() = runBlocking {
        val state = PasswordLoginUseCase().validatePasswordAndConvertToVoiceKeys("A".repeat(31))
        assertEquals(PasswordLoginState.PASSWORD_FORMAT_IS_INVALID, state)
    }

    @Test
    fun aMalformedEmailIsRefusedBeforeAPasswordResetIsAsked() = runBlocking {
        val useCase = ForgotPasswordUseCase()
        assertEquals(ForgotPasswordState.INVALID_EMAIL_FORMAT, useCase.forgotPassword("alice@"))
        assertEquals(ForgotPasswordState.INVALID_EMAIL_FORMAT, useCase.forgotPassword("alice example.com"))
    }
}
