/*
 * A distinct VoiceError type that wraps an ErrorModel and exposes it through the error property.
 */
package one.block.voice_domain.voiceerror.errors

import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.voiceerror.VoiceError

class GenerateDeviceKeyPairsError(errorModel: ErrorModel) : VoiceError(errorModel)
