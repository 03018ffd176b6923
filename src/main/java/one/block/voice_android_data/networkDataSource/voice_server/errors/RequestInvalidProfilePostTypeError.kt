package one.block.voice_android_data.networkDataSource.voice_server.errors

import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.voiceerror.VoiceError

/**
 * Raised when profile posts are asked for a post type that has no query.
 */
class RequestInvalidProfilePostTypeError(errorModel: ErrorModel) : VoiceError(errorModel)
