package one.block.voice_android_data.networkDataSource.voice_server.errors

import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.voiceerror.VoiceError

/**
 * Raised when registering the push token returns errors or no result.
 */
class RegisterTokenError(errorModel: ErrorModel) : VoiceError(errorModel)
