/*
 * A VoiceError subtype whose ErrorModel is what ErrorManager logs for it.
 */
package one.block.voice_domain.voiceerror.errors

import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.voiceerror.VoiceError

class ServerAPIError(errorModel: ErrorModel) : VoiceError(errorModel)
