package one.block.voice_android_data.networkDataSource.voice_server.errors

import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.voiceerror.VoiceError

/**
 * Raised when joining or leaving a community is rejected or answered with no result.
 */
class JoinCommunityError(errorModel: ErrorModel) : VoiceError(errorModel)
