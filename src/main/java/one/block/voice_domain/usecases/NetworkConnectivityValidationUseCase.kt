/*
 * Declares a generic check that maps an input of type K to a result of type T.
 */
package one.block.voice_domain.usecases

class NetworkConnectivityValidationUseCase<T, K> {
    fun checkNetworkState(input: K): T {
        TODO()
    }
}
