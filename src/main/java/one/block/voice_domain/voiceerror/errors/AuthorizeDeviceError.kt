/*
 * A distinct VoiceError type that wraps an ErrorModel, so handlers can catch it by type.
 */
package one.block.voice_domain.voiceerror.errors

import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.voiceerror.VoiceError

class AuthorizeDeviceError(errorModel: ErrorModel) : VoiceError(errorModel)
