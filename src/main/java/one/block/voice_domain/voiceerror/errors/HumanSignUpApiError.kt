/*
 * An open base for sign-up errors; catching it also catches the enrollment and completion
 * subclasses.
 */
package one.block.voice_domain.voiceerror.errors

import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.voiceerror.VoiceError

open class HumanSignUpApiError(errorModel: ErrorModel) : VoiceError(errorModel)
