package one.block.voice_android_data.networkDataSource.voice_server.errors

import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.voiceerror.VoiceError

/**
 * Raised when a call needs the login cookie and none is stored.
 */
class LoginCookieNotAvailableError(errorModel: ErrorModel) : VoiceError(errorModel)
