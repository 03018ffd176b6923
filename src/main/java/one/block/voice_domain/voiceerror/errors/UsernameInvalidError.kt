/*
 * A distinct VoiceError type that wraps an ErrorModel, so handlers can tell it apart by type.
 */
package one.block.voice_domain.voiceerror.errors

import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.voiceerror.VoiceError

class UsernameInvalidError(errorModel: ErrorModel) : VoiceError(errorModel)
