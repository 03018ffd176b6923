package one.block.voice_android_data.networkDataSource.voice_server.errors

import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.voiceerror.VoiceError

/**
 * Raised when the app config query returns errors or no config.
 */
class RefreshAppConfigResponseError(errorModel: ErrorModel) : VoiceError(errorModel)
