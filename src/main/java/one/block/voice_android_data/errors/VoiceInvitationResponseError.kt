/*
 * HumanSignUpApiError subclass that only forwards its ErrorModel to the parent constructor.
 */
package one.block.voice_android_data.errors

import one.block.voice_domain.entities.errors.ErrorModel
import one.block.voice_domain.voiceerror.errors.HumanSignUpApiError

class VoiceInvitationResponseError(errorModel: ErrorModel) : HumanSignUpApiError(errorModel)
