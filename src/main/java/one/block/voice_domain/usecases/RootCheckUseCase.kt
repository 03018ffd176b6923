package one.block.voice_domain.usecases

/**
 * Generic placeholder whose result type T and input type K are set by the caller.
 */
class RootCheckUseCase<T, K> {
    /**
     * Checks if the app is running in an environment deemed to be "rooted".
     * Not implemented; always throws [NotImplementedError].
     *
     * @param input the value to check.
     * @return the root state.
     */
    fun checkRootState(input: K): T {
        // Every call throws, so callers must not rely on a returned value.
        throw NotImplementedError()
    }
}
