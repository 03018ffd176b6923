/*
 * A VoiceError subtype; its cause is the exception held by the wrapped ErrorModel.
 */
package one.block.voice_domain.voiceerror.errors

import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.voiceerror.VoiceError

class ClearKeyStoreError(errorModel: ErrorModel) : VoiceError(errorModel)
