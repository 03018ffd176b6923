package one.block.voice_android_data.networkDataSource.voice_server.errors

import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.voiceerror.VoiceError

/**
 * Raised when the balance query returns errors or no balance.
 */
class GetVoiceBalanceResponseError(errorModel: ErrorModel) : VoiceError(errorModel)
