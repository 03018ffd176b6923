package one.block.voice_android_data.networkDataSource.voice_server.errors

import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.voiceerror.VoiceError

/**
 * Raised when a login is asked for while the account does not hold exactly one key pair.
 */
class ReLoginInvalidStateError(errorModel: ErrorModel) : VoiceError(errorModel)
