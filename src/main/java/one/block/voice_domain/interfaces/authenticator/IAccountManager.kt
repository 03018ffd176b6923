package one.block.voice_domain.interfaces.authenticator

import one.block.voice_domain.entities.authenticator.VoiceAccount

/**
 * Manages creation, removal (backup) , and recovery of a Blockchain account and Voice account.
 * */
interface IAccountManager {
    /**
     * Creates Blockchain and Voice Account
     * */
    fun createAccount(): VoiceAccount

    /**
     * Recovers Blockchain Account and Voice Account from the Voice Backup, Then importing into Voice and Blockchain
     * */
    fun recoverAccount(voiceAccount: VoiceAccount): VoiceAccount

    /**
     * Gets the status of the account from the blockchain, updates the data on Voice, and returns the account object.
     * */
    fun getAccountStatus(voiceAccount: VoiceAccount): VoiceAccount

    /**
     * Confirms an account exists on both the Blockchain and the Voice server
     * */
    fun validateAccount(voiceAccount: VoiceAccount): Boolean

    /**
     * Backups an account if it has not already been backed up.
     * */
    fun backupAccount(voiceAccount: VoiceAccount): Boolean
}
