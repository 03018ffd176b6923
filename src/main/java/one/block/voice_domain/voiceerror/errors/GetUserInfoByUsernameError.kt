/*
 * A VoiceError subtype whose wrapped ErrorModel is the one that ErrorManager reads and logs.
 */
package one.block.voice_domain.voiceerror.errors

import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.voiceerror.VoiceError

class GetUserInfoByUsernameError(errorModel: ErrorModel) : VoiceError(errorModel)
