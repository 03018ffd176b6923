package one.block.voice_android_data.networkDataSource.blockchain.errors

import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.voiceerror.VoiceError

/**
 * Error received from blockchain network operations
 */
class BlockChainAPIError(errorModel: ErrorModel) : VoiceError(errorModel)
