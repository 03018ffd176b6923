/*
 * An open VoiceError base, so subclasses are caught as RepositoryError and logged through their
 * ErrorModel.
 */
package one.block.voice_domain.voiceerror.errors

import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.voiceerror.VoiceError

open class RepositoryError(errorModel: ErrorModel) : VoiceError(errorModel)
