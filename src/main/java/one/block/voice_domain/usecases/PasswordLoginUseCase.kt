package one.block.voice_domain.usecases

import one.block.voice_domain.VoiceCustomerService
import one.block.voice_domain.VoiceFeatureFlagService
import one.block.voice_domain.entities.authenticator.EOSKeyPair
import one.block.voice_domain.entities.authenticator.KeyHolderType
import one.block.voice_domain.entities.authenticator.KeyPermission
import one.block.voice_domain.entities.authenticator.VoiceAccountStatus
import one.block.voice_domain.entities.session.VoiceSession
import one.block.voice_domain.interfaces.IRepository
import one.block.voice_domain.interfaces.authenticator.IKeyManager
import one.block.voice_domain.usecase_states.AddDeviceStates
import one.block.voice_domain.usecase_states.DeviceKeyAccessStates
import one.block.voice_domain.usecase_states.PasswordLoginState
import one.block.voice_domain.usecase_states.VerifyKeysOnBlockChainState
import one.block.voice_domain.utilities.UseCaseLogger
import one.block.voice_domain.voiceerror.errors.AddSECP256R1ToKeyStoreError
import one.block.voice_domain.voiceerror.errors.GetUserInfoByUsernameError
import one.block.voice_domain.voiceerror.errors.UsernameInvalidError

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@Suppress("TooManyFunctions")

/**
 * Login Use Case in Password Mode.
 * The password is converted to Voice Keys, verified on-chain against the account
 * and, if possible, used to authorize this device.
 * If the User enters a wrong password, a corresponding state will be returned.
 */
class PasswordLoginUseCase : KoinComponent {

    private val repository: IRepository by inject()
    private val keyManager: IKeyManager by inject()
    private val intercomService: VoiceCustomerService by inject()
    private val launchDarklyService: VoiceFeatureFlagService by inject()

    /**
     * First, the username needs to be validated. Returns USERNAME_FORMAT_IS_INVALID if the verification failed.
     * Otherwise, if succeeded, username is set in voice session.
     */
    fun verifyUsername(username: String): PasswordLoginState {
        if (!verifyUsernameFormat(username)) return PasswordLoginState.USERNAME_FORMAT_IS_INVALID
        // The username is written to the shared session only after the format check passes, so
        // later steps read a valid name.
        VoiceSession.instance.voiceAccount.username = username
        return PasswordLoginState.USERNAME_FORMAT_IS_VALID
    }

    /**
     * Second, the Password is validated. Returns PASSWORD_FORMAT_IS_INVALID if this check failed.
     * Otherwise, if the username status is valid, the password is converted to r1 Voice Keys.
     * Returns PASSWORD_COULD_NOT_BE_CONVERTED_TO_VOICE_KEYS if this failed.
     * Otherwise the Voice keys are verified on-chain for the mobile key holder type.
     * If they do not match, this Use Case also tries the flow with k1 keys and the web key holder type.
     * If the password still fails, this Use Case will return the WRONG_CREDENTIAL State.
     * Otherwise the converted r1 keys are added to this device.
     */
    @Suppress("ReturnCount")
    suspend fun validatePasswordAndConvertToVoiceKeys(password: String): PasswordLoginState {
        if (!verifyPasswordLength(password)) return PasswordLoginState.PASSWORD_FORMAT_IS_INVALID

        // The password is only converted once the account status is VALID; any other status,
        // including INVALID from a rejected username, ends as WRONG_CREDENTIAL without touching
        // the keys.
        return when (getUsernameStatus()) {
            VoiceAccountStatus.VALID -> {
                val r1Keys = keyManager.passwordToR1EOSKeyConversion(password)
                // An empty list means the conversion failed; it is checked before any on-chain
                // lookup so that no empty key set is sent for verification.
                if (r1Keys.isEmpty()) return PasswordLoginState.PASSWORD_COULD_NOT_BE_CONVERTED_TO_VOICE_KEYS
                // The same verifier instance is reused for the web check below.
                val sevc = VerifyKeysOnBlockChainUseCase()
                val verifyKeysHardwareState =
                    sevc.verifyKeysOnBlockChain(r1Keys, KeyHolderType.MOBILE)
                UseCaseLogger.logUseCaseState(verifyKeysHardwareState)

                when (verifyKeysHardwareState) {
                    // A partial match is treated like a full match, so a single matching r1 key is
                    // enough to add all converted keys to this device.
                    VerifyKeysOnBlockChainState.KEYS_MATCH, VerifyKeysOnBlockChainState.SOME_KEYS_MATCH -> {
                        val addExistingHardwareKeyState =
                            addExistingKeyOnThisDevice(existingKeys = r1Keys)
                        UseCaseLogger.logUseCaseState(addExistingHardwareKeyState)
                        when (addExistingHardwareKeyState) {
                            PasswordLoginState.EXISTING_VOICE_KEYS_ADDED ->
                                PasswordLoginState.HARDWARE_PASSWORD_ALREADY_ADDED
                            else -> PasswordLoginState.EXISTING_VOICE_KEYS_ADDING_FAILED
                        }
                    }

                    // not a hardware password. verify if web password
                    else -> {
                        // Reached on any state other than a full or partial match for the mobile
                        // holder, so an unknown or failed lookup also falls through to the web
                        // check.
                        val k1Keys = keyManager.passwordToK1EOSKeyConversion(password)
                        if (k1Keys.isEmpty()) return PasswordLoginState.PASSWORD_COULD_NOT_BE_CONVERTED_TO_VOICE_KEYS
                        val verifyKeysWebState =
                            sevc.verifyKeysOnBlockChain(k1Keys, KeyHolderType.WEB)
                        UseCaseLogger.logUseCaseState(verifyKeysWebState)
                        when (verifyKeysWebState) {
                            VerifyKeysOnBlockChainState.KEYS_MATCH,
                            VerifyKeysOnBlockChainState.SOME_KEYS_MATCH,
                            -> {
                                val addExistingWebKeyState =
                                    addExistingKeyOnThisDeviceToAuthorize(existingKeys = r1Keys)
                                UseCaseLogger.logUseCaseState(addExistingWebKeyState)
                                when (addExistingWebKeyState) {
                                    PasswordLoginState.EXISTING_VOICE_KEYS_ADDED ->
                                        PasswordLoginState.PASSWORD_CONVERTED_TO_VOICE_KEYS_HARDWARE_PASSWORD_READY_TO_BE_AUTHORIZED
                                    else -> PasswordLoginState.PASSWORD_CONVERTED_TO_VOICE_KEYS_HARDWARE_PASSWORD_ADDING_FAILED
                                }
                            }

                            // not a web password either
                            else -> PasswordLoginState.WRONG_CREDENTIAL
                        }
                    }
                }
            }
            else -> PasswordLoginState.WRONG_CREDENTIAL
        }
    }

    /***
     * Returns a PasswordLoginState EXISTING_VOICE_KEYS_ADDED or EXISTING_VOICE_KEYS_ADDING_FAILED.
     * Adds Voice Keys onto this device.
     */
    @Throws(AddSECP256R1ToKeyStoreError::class)
    private fun addExistingKeyOnThisDevice(existingKeys: List<EOSKeyPair>): PasswordLoginState {
        val dkauc = DeviceKeyAccessUseCase()
        // Without an account name no key alias can be built, so nothing is added and the
        // missing-name state is returned instead of a failure state.
        VoiceSession.instance.voiceAccount.account?.let { accountName ->
            val addDeviceKeyFeedback = dkauc.addKeyPairs(accountName, existingKeys)
            UseCaseLogger.logUseCaseState(addDeviceKeyFeedback)
            return when (addDeviceKeyFeedback) {
                DeviceKeyAccessStates.DEVICE_KEY_ADDED -> PasswordLoginState.EXISTING_VOICE_KEYS_ADDED
                else -> PasswordLoginState.EXISTING_VOICE_KEYS_ADDING_FAILED
            }
        }
        // This state is neither of the two named in the doc comment, so callers that only check
        // EXISTING_VOICE_KEYS_ADDED treat it as a failure.
        return PasswordLoginState.VOICE_ACCOUNT_NAME_MISSING_COULD_NOT_CREATE_KEY_ALIAS
    }

    /***
     * Returns a PasswordLoginState EXISTING_VOICE_KEYS_ADDED or EXISTING_VOICE_KEYS_ADDING_FAILED.
     * Adds Voice Keys onto this device to be authorized.
     */
    @Throws(AddSECP256R1ToKeyStoreError::class)
    private fun addExistingKeyOnThisDeviceToAuthorize(
        existingKeys: List<EOSKeyPair>,
    ): PasswordLoginState {
        val dkauc = DeviceKeyAccessUseCase()
        VoiceSession.instance.voiceAccount.account?.let { accountName ->
            return when (
                val it2 = dkauc.addKeyPairsToAuthorize(
                    voiceAccountName = accountName,
                    keyPairs = existingKeys,
                )
            ) {
                DeviceKeyAccessStates.DEVICE_KEY_ADDED -> {
                    UseCaseLogger.logUseCaseState(it2)
                    PasswordLoginState.EXISTING_VOICE_KEYS_ADDED
                }
                else -> {
                    UseCaseLogger.logUseCaseState(it2)
                    PasswordLoginState.EXISTING_VOICE_KEYS_ADDING_FAILED
                }
            }
        }
        return PasswordLoginState.VOICE_ACCOUNT_NAME_MISSING_COULD_NOT_CREATE_KEY_ALIAS
    }

    /**
     * This function authorizes this device with the active keys of the key holder
     * that belongs to this device's key manager.
     *
     * Returns PasswordLoginState DEVICE_AUTHORIZED or DEVICE_COULD_NOT_BE_AUTHORIZED
     *
     */
    suspend fun authorizeDeviceForAuthentication(): PasswordLoginState {
        val anduc = AddNewDeviceUseCase()
        // With no key holders in the session there is nothing to authorize with, so no device is
        // added.
        if (VoiceSession.instance.voiceAccount.keyHolders.isNotEmpty()) {
            // Authorize new device
            VoiceSession.instance.voiceAccount.keyHolders
                .single { it.friendlyName == keyManager.keyManagerName }
                .keys
                .filter { it.keyPermission == KeyPermission.ACTIVE }
                .apply {
                    val addDeviceUseCaseState = anduc.addDevice(this)
                    UseCaseLogger.logUseCaseState(addDeviceUseCaseState)
                    // clear private keys from session data
                    for (holder in VoiceSession.instance.voiceAccount.keyHolders) {
                        for (key in holder.keys) {
                            // Overwriting with an empty string drops the reference held by the
                            // session; copies kept elsewhere are not affected.
                            key.privateKey = ""
                        }
                    }
                    // The return inside apply leaves the whole function, so the fallback state
                    // below is reached only for an empty holder list.
                    return when (addDeviceUseCaseState) {
                        AddDeviceStates.DEVICE_ADDED_TO_VOICE_SERVER -> PasswordLoginState.DEVICE_AUTHORIZED
                        else -> PasswordLoginState.DEVICE_COULD_NOT_BE_AUTHORIZED
                    }
                }
        }
        return PasswordLoginState.VOICE_KEYS_NOT_AVAILABLE_IN_VOICE_SESSION_OBJECT
    }

    /**
     * Once the device is authorized, the voice session is permanently stored into the repository.
     * Returns PasswordLoginState VOICE_ACCOUNT_STORED_PERMANENTLY_SUCCESSFUL
     * or VOICE_ACCOUNT_STORED_PERMANENTLY_FAILED
     *
     */
    suspend fun storeVoiceSessionIntoRepositoryPermanently(): PasswordLoginState {
        return when (repository.storeVoiceAccountPermanently()) {
            true -> {
                PasswordLoginState.VOICE_ACCOUNT_STORED_PERMANENTLY_SUCCESSFUL
            }
            else -> {
                PasswordLoginState.VOICE_ACCOUNT_STORED_PERMANENTLY_FAILED
            }
        }
    }

    /**
     * Clears the voice account data stored in the repository and, if that succeeded, the key store.
     * Returns PasswordLoginState USER_DATA_CLEARED or USER_DATA_CLEAN_FAILED.
     *
     */
    suspend fun cleanVoiceSessionOnFailing(): PasswordLoginState {
        val didRemoveUserData = repository.clearVoiceAccountData()

        // The key store is cleared only if removing the repository data succeeded, because &&
        // short-circuits; a failed repository clear leaves the keys in place.
        return if (didRemoveUserData && keyManager.clearKeyStore()) {
            return PasswordLoginState.USER_DATA_CLEARED
        } else {
            PasswordLoginState.USER_DATA_CLEAN_FAILED
        }
    }

    /**
     * Refreshes the logged in user profile.
     * Returns PasswordLoginState GET_USER_PROFILE_SUCCESS.
     */
    suspend fun getUserBalance(): PasswordLoginState {
        // The refresh result is ignored, so this always reports success unless the call throws.
        repository.refreshLoggedInUserProfile()
        return PasswordLoginState.GET_USER_PROFILE_SUCCESS
    }

    /**
     * In order to identify a app user in the customer service support. the username is used for the signup user.
     * No return state is expected.
     */
    suspend fun registerCustomerServiceUser(username: String) {
        intercomService.registerUser(username)
        // The username is registered with the customer service first, then with the feature flag
        // service; a throw from the first skips the second.
        launchDarklyService.updateUser(username, false)
    }

    /**
     * The username format is used for this regex condition.
     * Only lowercase letters and digits are allowed to be used.
     * The username must be 3 to 16 characters long.
     * Returns true if format matches.
     */
    private fun verifyUsernameFormat(username: String): Boolean {
        // matches requires the whole string to fit, so the word boundaries add nothing; "abc"
        // passes, while "ab" or "Abc" fail.
        return username.matches(Regex("\\b[a-z0-9]{3,16}\\b"))
    }

    /**
     * The password can have any format. only validation criteria is that the password is at least 32 chars long.
     * Returns true if matches.
     */
    private fun verifyPasswordLength(password: String): Boolean {
        // Length counts UTF-16 chars, so a password of exactly 32 chars passes and 31 fails.
        return password.length >= 32
    }

    /***
     * Gets user account status and returns VoiceAccountStatus.
     * An invalid username results in VoiceAccountStatus.INVALID.
     */
    @Throws(GetUserInfoByUsernameError::class)
    suspend fun getUsernameStatus(): VoiceAccountStatus {
        // Only UsernameInvalidError is mapped to INVALID; any other error, such as
        // GetUserInfoByUsernameError, reaches the caller.
        return try {
            repository.getUsernameStatus().status
        } catch (e: UsernameInvalidError) {
            VoiceAccountStatus.INVALID
        }
    }
}
