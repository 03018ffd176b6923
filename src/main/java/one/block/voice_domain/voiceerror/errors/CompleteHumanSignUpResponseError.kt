/*
 * A subclass of HumanSignUpApiError, so a handler for that base type also catches it.
 */
package one.block.voice_domain.voiceerror.errors

import one.block.voice_domain.entities.errors.ErrorModel

class CompleteHumanSignUpResponseError(errorModel: ErrorModel) : HumanSignUpApiError(errorModel)
