package one.block.voice_android_data.networkDataSource.voice_server.errors

import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.voiceerror.VoiceError

/**
 * Raised when the reset token check returns errors or no validity flag.
 */
class ValidatePasswordResetTokenError(errorModel: ErrorModel) : VoiceError(errorModel)
