/*
 * A VoiceError subtype that keeps its ErrorModel in a private property as well as in the inherited
 * error.
 */
package one.block.voice_domain.voiceerror

import one.block.voice_domain.entities.errors.ErrorModel

class GetBlockChainAccountError(private val errorModel: ErrorModel) : VoiceError(errorModel) {
}
