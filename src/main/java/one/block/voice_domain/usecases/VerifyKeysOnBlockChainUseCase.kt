/*
 * Compares user-supplied key pairs with the permissions of the blockchain account held in the
 * shared session. It records the matching keys as a new current key holder and reports whether
 * all, some or none of them matched. The account is fetched first, and a failed fetch ends the
 * check with UNKNOWN.
 */
package one.block.voice_domain.usecases

import one.block.voice_domain.entities.authenticator.EOSKeyPair
import one.block.voice_domain.entities.authenticator.KeyHolder
import one.block.voice_domain.entities.authenticator.KeyHolderType
import one.block.voice_domain.entities.session.VoiceSession
import one.block.voice_domain.usecase_states.VerifyKeysOnBlockChainState
import java.util.Calendar
import java.util.Locale

class VerifyKeysOnBlockChainUseCase {

    suspend fun verifyKeysOnBlockChain(inputKeys: List<EOSKeyPair>, keyHolderType: KeyHolderType): VerifyKeysOnBlockChainState {

        // This fetch has to come first, because the account is then read from the session with !!.
        val getBlockChainAccountUsecase = GetBlockChainAccountUsecase()

        val accountState = getBlockChainAccountUsecase.getBlockChainAccount()
        if (accountState == false) {
            return VerifyKeysOnBlockChainState.UNKNOWN
        }

        val blockChainAccount = VoiceSession.instance.voiceAccount.blockChainAccount!!

        return if (blockChainAccount.permissions.isNullOrEmpty()) {
            VerifyKeysOnBlockChainState.BLOCKCHAIN_KEY_EMPTY
        } else {

            // A key is kept when a permission's name equals its permission value, ignoring case,
            // and that permission's required-auth keys contain its public key.
            val filteredResponses = inputKeys.filter {
                val filteredKeyList = blockChainAccount.permissions?.filter { permission ->
                    permission.permName?.lowercase(Locale.getDefault()) == it.keyPermission.value.lowercase(Locale.getDefault())
                }

                // Only the last matching permission that has keys decides the result
                val threshold = filteredKeyList?.mapNotNull { threshold ->
                    threshold.requiredAuth?.keys
                }?.lastOrNull()

                threshold?.any { threshold ->
                    threshold.key == it.publicKey
                } == true
            }

            // The holder is saved and made current even when no keys matched, in which case its
            // key list is empty.
            val keyHolder = KeyHolder()
            keyHolder.keys = filteredResponses.toMutableList()
            keyHolder.type = keyHolderType
            keyHolder.dateCreated = Calendar.getInstance().time.time
            VoiceSession.instance.voiceAccount.keyHolders.add(keyHolder)
            VoiceSession.instance.voiceAccount.currentKeyHolder = keyHolder

            // With 3 input keys and 2 matches the result is SOME_KEYS_MATCH. An empty input list
            // gives 0 == 0, so it returns KEYS_MATCH.
            when {
                filteredResponses.size == inputKeys.size -> {
                    VerifyKeysOnBlockChainState.KEYS_MATCH
                }
                filteredResponses.isNotEmpty() && filteredResponses.size < inputKeys.size -> {
                    VerifyKeysOnBlockChainState.SOME_KEYS_MATCH
                }
                filteredResponses.isEmpty() -> {
                    VerifyKeysOnBlockChainState.KEYS_DONT_MATCH
                }
                else -> {
                    VerifyKeysOnBlockChainState.UNKNOWN
                }
            }
        }
    }
}
