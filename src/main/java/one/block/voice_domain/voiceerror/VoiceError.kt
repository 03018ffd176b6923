package one.block.voice_domain.voiceerror

import one.block.voice_domain.entities.errors.ErrorModel

/**
 * The exception cause is the ErrorModel's exception. getError exposes the full model, and
 * ErrorManager reads it from there.
 */
open class VoiceError(private val errorModel: ErrorModel) : Exception(errorModel.exception) {
    fun getError(): ErrorModel {
        return errorModel
    }
}
