package one.block.voice_android_data.networkDataSource.voice_server.errors

import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.voiceerror.VoiceError

/**
 * Raised when the interceptor's login after a failed authentication does not succeed.
 */
class UserReloginError(errorModel: ErrorModel) : VoiceError(errorModel)
