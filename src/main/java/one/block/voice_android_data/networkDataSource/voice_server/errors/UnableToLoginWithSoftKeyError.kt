package one.block.voice_android_data.networkDataSource.voice_server.errors

import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.voiceerror.VoiceError

/**
 * Raised when the new device login with the password key fails.
 */
class UnableToLoginWithSoftKeyError(errorModel: ErrorModel) : VoiceError(errorModel)
