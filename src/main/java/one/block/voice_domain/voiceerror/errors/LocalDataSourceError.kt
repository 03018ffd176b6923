/*
 * A VoiceError subtype that carries its ErrorModel under the inherited error property.
 */
package one.block.voice_domain.voiceerror.errors

import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.voiceerror.VoiceError

class LocalDataSourceError(error: ErrorModel) : VoiceError(error)
