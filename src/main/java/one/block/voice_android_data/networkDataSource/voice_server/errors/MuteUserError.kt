package one.block.voice_android_data.networkDataSource.voice_server.errors

import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.voiceerror.VoiceError

/**
 * Raised when muting a user fails.
 */
class MuteUserError(errorModel: ErrorModel) : VoiceError(errorModel)
