package one.block.voice_domain.voiceerror

import one.block.voice_domain.entities.errors.ErrorModel

/**
 * This sealed class represents various types of errors that may occur within the application domain.
 * Each error type is defined as a separate sub-class, optionally carrying an [ErrorModel]
 * with more details about the error.
 */
sealed class ErrorEntity(
    var errorModel: ErrorModel? = null
) {
    /**
     * Each subtype is a singleton object, so an errorModel assigned to one is shared by every
     * later use of that object until it is reassigned.
     */
    object CryptographicError : ErrorEntity()
    object DataError : ErrorEntity()
    object NetworkError : ErrorEntity()
    object UnknownError : ErrorEntity()
    object HumanSignUpError : ErrorEntity()
    object InvalidCredentialError : ErrorEntity()
    object InviteAFriendError : ErrorEntity()
    object VoiceServerDetailError : ErrorEntity()
    object LivenessCheckError : ErrorEntity()
    object CasError : ErrorEntity()
}
