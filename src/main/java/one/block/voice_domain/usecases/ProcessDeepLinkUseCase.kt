package one.block.voice_domain.usecases

/**
 * Declares a generic deep-link step that takes and returns a value of the same type T.
 */
class ProcessDeepLinkUseCase<T> {
    fun processDeepLink(deepLink: T): T {
        TODO()
    }
}
