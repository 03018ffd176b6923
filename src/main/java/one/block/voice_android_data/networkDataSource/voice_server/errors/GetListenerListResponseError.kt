/*
 * Declares a VoiceError subtype that only passes its ErrorModel to the parent constructor.
 */
package one.block.voice_android_data.networkDataSource.voice_server.errors

import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.voiceerror.VoiceError

class GetListenerListResponseError(errorModel: ErrorModel) : VoiceError(errorModel)
