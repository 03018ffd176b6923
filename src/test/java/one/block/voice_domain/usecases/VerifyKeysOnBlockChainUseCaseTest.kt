package one.block.voice_domain.usecases

import kotlinx.coroutines.runBlocking
import one.block.voice_android_pass.KeyManagerImpl
import one.block.voice_domain.entities.authenticator.KeyHolderType
import one.block.voice_domain.entities.blockchain.BlockChainAccount
import one.block.voice_domain.entities.session.VoiceSession
import one.block.voice_domain.usecase_states.VerifyKeysOnBlockChainState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

/**
 * What password login rests on: keys made from the account's password match its keys on the chain, another password's don't.
 */
@RunWith(RobolectricTestRunner::class)
class VerifyKeysOnBlockChainUseCaseTest {

    private val server = StandInServer.start().also { System.setProperty("voice.server.url", it.url()) }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
        VoiceSession.destroyInstance()
    }

    @Test
    fun keysFromTheRightPasswordMatchTheChainAccountAndAWrongPasswordsDoNot() = runBlocking {
        val keyManager = KeyManagerImpl()
        val password = "Gardens1".repeat(5)
        // Sign-up puts the public keys of the password's K1 conversions (index 1) on the account.
        server.seedAccount(
            "alice",
            keyManager.passwordToK1EOSOwnerConversion(password)[1].publicKey,
            keyManager.passwordToK1EOSKeyConversion(password)[1].publicKey
        )
        VoiceSession.instance.voiceAccount.blockChainAccount = BlockChainAccount().apply { accountName = "aliceaccount" }
        val useCase = VerifyKeysOnBlockChainUseCase()

        val right = useCase.verifyKeysOnBlockChain(keyManager.passwordToK1EOSKeyConversion(password), KeyHolderType.WEB)
        assertTrue("$right", right == VerifyKeysOnBlockChainState.KEYS_MATCH || right == VerifyKeysOnBlockChainState.SOME_KEYS_MATCH)
        val wrong = useCase.verifyKeysOnBlockChain(keyManager.passwordToK1EOSKeyConversion(password + "x"), KeyHolderType.WEB)
        assertEquals(VerifyKeysOnBlockChainState.KEYS_DONT_MATCH, wrong)
    }
}
