package one.block.voice_android_data.networkDataSource.voice_server.errors

import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.voiceerror.VoiceError

/**
 * Raised when a like or unlike transaction of a comment returns errors or no transaction hash.
 */
class LikeUnLikeACommentResponseError(errorModel: ErrorModel) : VoiceError(errorModel)
