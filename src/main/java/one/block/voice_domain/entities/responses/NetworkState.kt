/*
 * Reports a load status with an optional error.
 */
package one.block.voice_domain.entities.responses

import one.block.voice_domain.entities.errors.ErrorModel

data class NetworkState(val state: State, val error: ErrorModel? = null) {
    enum class State { LOADING, FINISHED, EMPTY }

    /**
     * These ready instances carry a null error; construct NetworkState directly to attach an
     * ErrorModel.
     */
    companion object {
        val LOADING = NetworkState(State.LOADING)
        val FINISHED = NetworkState(State.FINISHED)
        val EMPTY = NetworkState(State.EMPTY)
    }
}
