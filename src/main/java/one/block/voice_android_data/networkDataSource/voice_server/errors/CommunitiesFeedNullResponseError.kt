/*
 * Declares a VoiceServerDetailApiError subtype that only forwards its ErrorModel to the parent.
 */
package one.block.voice_android_data.networkDataSource.voice_server.errors

import one.block.voice_domain.entities.errors.ErrorModel

class CommunitiesFeedNullResponseError(errorModel: ErrorModel) : VoiceServerDetailApiError(errorModel)
