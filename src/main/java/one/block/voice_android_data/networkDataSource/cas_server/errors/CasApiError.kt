/*
 * Domain-level VoiceError thrown for CAS upload failures, carrying an ErrorModel with code, cause
 * and message.
 */
package one.block.voice_android_data.networkDataSource.cas_server.errors

import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.voiceerror.VoiceError

class CasApiError(errorModel: ErrorModel) : VoiceError(errorModel)
