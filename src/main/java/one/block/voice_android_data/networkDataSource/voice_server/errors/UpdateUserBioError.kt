package one.block.voice_android_data.networkDataSource.voice_server.errors

import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.voiceerror.VoiceError

/**
 * Raised when the bio update returns errors or is not successful.
 */
class UpdateUserBioError(errorModel: ErrorModel) : VoiceError(errorModel)
