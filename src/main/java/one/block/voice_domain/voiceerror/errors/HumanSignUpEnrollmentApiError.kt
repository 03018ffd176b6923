/*
 * Extends HumanSignUpApiError, so handlers written for the base type catch it too.
 */
package one.block.voice_domain.voiceerror.errors

import one.block.voice_domain.entities.errors.ErrorModel

class HumanSignUpEnrollmentApiError(errorModel: ErrorModel) : HumanSignUpApiError(errorModel)
