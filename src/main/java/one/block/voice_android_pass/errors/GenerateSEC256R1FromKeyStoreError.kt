/*
 * Wraps an ErrorModel in its own VoiceError type for SECP256R1 keystore generation failures.
 */
package one.block.voice_android_pass.errors

import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.voiceerror.VoiceError

class GenerateSEC256R1FromKeyStoreError(errorModel: ErrorModel) : VoiceError(errorModel)
