/*
 * Mapping function that ignores its input and returns the repository's parent-comments LiveData
 * for the fixed request captured at construction.
 */
package one.block.voice_android_data

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

import one.block.voice_domain.entities.requests.ChildCommentsRequest

internal class RepositoryImplParentCommentsLiveData1(
    private val repository: RepositoryImpl,
    private val request: ChildCommentsRequest
) : Function<Unit, LiveData<*>> {

    /**
     * runBlocking blocks the calling thread until the IO-dispatched repository call returns its
     * LiveData.
     */
    override fun apply(input: Unit?): LiveData<*> = runBlocking(Dispatchers.IO) {
        repository.getParentCommentsLiveData(request)
    }
}
