/*
 * A VoiceError subtype; its ErrorModel's exception becomes the cause of this exception.
 */
package one.block.voice_domain.voiceerror

import one.block.voice_domain.entities.errors.ErrorModel

class VoiceAccountNotAvailableError(errorModel: ErrorModel) : VoiceError(errorModel)
