package one.block.voice_android_data.networkDataSource.voice_server.errors

import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.voiceerror.VoiceError

/**
 * Raised when the login mutation returns errors or no data.
 */
class LoginWithPasswordResponseError(errorModel: ErrorModel) : VoiceError(errorModel)
