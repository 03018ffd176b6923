package one.block.voice_android_data.networkDataSource.voice_server.errors

import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.voiceerror.errors.HumanSignUpApiError

/**
 * A HumanSignUpApiError raised when the liveness check returns errors or no result.
 */
class LivenessResponseError(errorModel: ErrorModel) : HumanSignUpApiError(errorModel)
