/*
 * Declares a VoiceError subtype that carries an ErrorModel and adds no members.
 */
package one.block.voice_android_data.networkDataSource.voice_server.errors

import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.voiceerror.VoiceError

class GetCategoryResponseError(errorModel: ErrorModel) : VoiceError(errorModel)
