/*
 * RepositoryError subclass wrapping an ErrorModel so this failure can be told apart by type.
 */
package one.block.voice_android_data.errors

import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.voiceerror.errors.RepositoryError

class GetAndVerifyVoiceAccountForActionError(errorModel: ErrorModel) : RepositoryError(errorModel)
