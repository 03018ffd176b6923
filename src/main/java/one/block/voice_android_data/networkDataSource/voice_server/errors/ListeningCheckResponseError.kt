package one.block.voice_android_data.networkDataSource.voice_server.errors

import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.voiceerror.VoiceError

/**
 * Raised when the is-following check returns errors or no answer.
 */
class ListeningCheckResponseError(errorModel: ErrorModel) : VoiceError(errorModel)
