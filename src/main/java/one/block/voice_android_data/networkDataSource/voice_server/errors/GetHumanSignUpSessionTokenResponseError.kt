/*
 * Declares a VoiceError subtype. Its distinct class lets callers catch this failure by type.
 */
package one.block.voice_android_data.networkDataSource.voice_server.errors

import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.voiceerror.VoiceError

class GetHumanSignUpSessionTokenResponseError(errorModel: ErrorModel) : VoiceError(errorModel)
