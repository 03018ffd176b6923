package one.block.voice_android_data.networkDataSource.voice_server.errors

import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.voiceerror.VoiceError

/**
 * Open base of the errors whose detail the app shows as it is (null responses of the community calls).
 */
open class VoiceServerDetailApiError(errorModel: ErrorModel) : VoiceError(errorModel)
