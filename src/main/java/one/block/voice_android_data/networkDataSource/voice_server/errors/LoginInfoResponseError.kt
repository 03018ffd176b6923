package one.block.voice_android_data.networkDataSource.voice_server.errors

import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.voiceerror.VoiceError

/**
 * Raised when the login info query returns errors or no account.
 */
class LoginInfoResponseError(errorModel: ErrorModel) : VoiceError(errorModel)
