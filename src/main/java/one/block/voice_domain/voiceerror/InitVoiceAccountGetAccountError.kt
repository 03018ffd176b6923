/*
 * A distinct VoiceError type, so callers can catch it apart from other account errors.
 */
package one.block.voice_domain.voiceerror

import one.block.voice_domain.entities.errors.ErrorModel

class InitVoiceAccountGetAccountError(errorModel: ErrorModel) : VoiceError(errorModel)
