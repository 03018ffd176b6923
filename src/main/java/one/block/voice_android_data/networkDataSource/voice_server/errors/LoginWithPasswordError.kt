package one.block.voice_android_data.networkDataSource.voice_server.errors

import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.voiceerror.VoiceError

/**
 * Raised when a login with a signed transaction fails for any reason.
 */
class LoginWithPasswordError(errorModel: ErrorModel) : VoiceError(errorModel)
