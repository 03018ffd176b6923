/*
 * Declares a VoiceError subtype for active report categories that adds no members to its
 * ErrorModel.
 */
package one.block.voice_android_data.networkDataSource.voice_server.errors

import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.voiceerror.VoiceError

class ActiveReportCategoriesNullResponseError(errorModel: ErrorModel) : VoiceError(errorModel)
