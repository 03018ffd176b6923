/*
 * A distinct VoiceError type; the cause comes from the wrapped ErrorModel's exception.
 */
package one.block.voice_domain.voiceerror.errors

import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.voiceerror.VoiceError

class PasswordToK1EOSKeyConversion(errorModel: ErrorModel) : VoiceError(errorModel)
