/*
 * VoiceError subclass that only carries an ErrorModel, giving this failure its own catchable type.
 */
package one.block.voice_android_data.diskDataSource.errors

import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.voiceerror.VoiceError

class CreateVoiceAccountLocallyError(errorModel: ErrorModel) : VoiceError(errorModel)
