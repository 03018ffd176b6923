/*
 * Carries an ErrorModel as its own VoiceError type for empty private keys.
 */
package one.block.voice_android_pass.errors

import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.voiceerror.VoiceError

class PrivateKeyEmptyError(errorModel: ErrorModel) : VoiceError(errorModel)
