/*
 * Keeps its ErrorModel in a private property as well as in the public error property inherited
 * from VoiceError.
 */
package one.block.voice_domain.voiceerror.errors

import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.voiceerror.VoiceError

class PasswordToR1EOSKeyConversionError(private val errorModel: ErrorModel) :
    VoiceError(errorModel)
