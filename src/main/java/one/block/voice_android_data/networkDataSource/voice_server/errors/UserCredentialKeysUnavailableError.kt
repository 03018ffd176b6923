package one.block.voice_android_data.networkDataSource.voice_server.errors

import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.voiceerror.VoiceError

/**
 * Raised when the account holds no single key pair with a private key to authorize a device with.
 */
class UserCredentialKeysUnavailableError(errorModel: ErrorModel) : VoiceError(errorModel)
