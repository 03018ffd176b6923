package one.block.voice_domain.voiceerror.errors

import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.voiceerror.VoiceError

/**
 * Raised by Jalvolia API calls.
 */
class JalvoliaAPIError(errorModel: ErrorModel) : VoiceError(errorModel)
