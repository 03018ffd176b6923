/*
 * A VoiceError subtype; ErrorManager logs its ErrorModel rather than the exception itself.
 */
package one.block.voice_domain.voiceerror.errors

import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.voiceerror.VoiceError

class AddSECP256R1ToKeyStoreError(errorModel: ErrorModel) : VoiceError(errorModel)
