/*
 * Runs a password login as a fixed sequence of use-case calls: validate and convert the password,
 * authorize the device, store the session permanently, register the username, then fetch the
 * balance. Each failed step throws a Throwable, and failures after validation clear the session
 * first.
 */
package com.almefen.ui.sign_up.password

import one.block.voice_domain.usecase_states.PasswordLoginState
import one.block.voice_domain.usecases.PasswordLoginUseCase

class LegacyLoginUtility(
  private val passwordLoginUseCase: PasswordLoginUseCase
) {
  suspend fun login(
    username: String,
    password: String,
  ) {

    val resultOfPasswordValidation =
      passwordLoginUseCase.validatePasswordAndConvertToVoiceKeys(password)
    if (resultOfPasswordValidation == PasswordLoginState.PASSWORD_FORMAT_IS_INVALID) {
      throw Throwable("password format is invalid")
    } else if (resultOfPasswordValidation == PasswordLoginState.WRONG_CREDENTIAL) {
      throw Throwable("wrong credential")
    }

    // A hardware password that was already added counts as authorized without a second call, and
    // any other validation state aborts here.
    val resultOfDeviceAuthorization: PasswordLoginState = when (resultOfPasswordValidation) {
      PasswordLoginState.PASSWORD_CONVERTED_TO_VOICE_KEYS_HARDWARE_PASSWORD_READY_TO_BE_AUTHORIZED -> {
        passwordLoginUseCase.authorizeDeviceForAuthentication()
      }
      PasswordLoginState.HARDWARE_PASSWORD_ALREADY_ADDED -> {
        PasswordLoginState.DEVICE_AUTHORIZED
      }
      else -> {
        throw Throwable("something went wrong with password validation")
      }
    }

    if (resultOfDeviceAuthorization != PasswordLoginState.DEVICE_AUTHORIZED) {
      passwordLoginUseCase.cleanVoiceSessionOnFailing()
      throw Throwable("device is not authorized as expected")
    }

    // Storing happens only after authorization succeeded, so a failure here also clears the
    // half-finished session.
    val resultOfStoreAccount = passwordLoginUseCase.storeVoiceSessionIntoRepositoryPermanently()
    if (resultOfStoreAccount == PasswordLoginState.VOICE_ACCOUNT_STORED_PERMANENTLY_SUCCESSFUL) {
      passwordLoginUseCase.registerCustomerServiceUser(username)
    } else {
      passwordLoginUseCase.cleanVoiceSessionOnFailing()
      throw Throwable("failed to store Voice account permanently")
    }
    passwordLoginUseCase.getUserBalance()
  }
}
