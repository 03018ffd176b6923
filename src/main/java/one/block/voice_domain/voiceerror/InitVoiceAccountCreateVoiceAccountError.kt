/*
 * A VoiceError subtype that carries its ErrorModel, so ErrorManager logs that model directly.
 */
package one.block.voice_domain.voiceerror

import one.block.voice_domain.entities.errors.ErrorModel

class InitVoiceAccountCreateVoiceAccountError(errorModel: ErrorModel) : VoiceError(errorModel)
