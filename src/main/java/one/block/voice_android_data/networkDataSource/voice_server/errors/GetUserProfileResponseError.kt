package one.block.voice_android_data.networkDataSource.voice_server.errors

import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.voiceerror.VoiceError

/**
 * Raised when the profile or me query returns errors or an invalid profile.
 */
class GetUserProfileResponseError(errorModel: ErrorModel) : VoiceError(errorModel)
