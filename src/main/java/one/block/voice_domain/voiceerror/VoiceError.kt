package one.block.voice_domain.voiceerror

import one.block.voice_domain.entities.errors.ErrorModel

/**
 * The exception cause is the ErrorModel's exception. error exposes the full model, and
 * ErrorManager reads it from there.
 */
open class VoiceError(val error: ErrorModel) : Exception(error.exception)
