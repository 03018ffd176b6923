/*
 * A VoiceError subtype whose ErrorModel is exposed through the inherited error property.
 */
package one.block.voice_domain.voiceerror

import one.block.voice_domain.entities.errors.ErrorModel

class GetVoiceAccountStatusError(errorModel: ErrorModel) : VoiceError(errorModel)
