package one.block.voice_android_data.networkDataSource.voice_server.errors

import one.block.voice_domain.entities.errors.ErrorModel

/**
 * Raised when the community info of a post detail is missing from the response.
 */
class PostDetailCommunityInfoNullResponseError(errorModel: ErrorModel) : VoiceServerDetailApiError(errorModel)
