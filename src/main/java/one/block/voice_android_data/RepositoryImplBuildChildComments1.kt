/*
 * Zero-argument callback that sets the captured refresh LiveData to null, so its active observers
 * are notified again.
 */
package one.block.voice_android_data

import androidx.lifecycle.MutableLiveData

import kotlin.jvm.internal.Lambda

internal class RepositoryImplBuildChildComments1(
    private val refreshTrigger: MutableLiveData<Any>
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        // LiveData.setValue must be called on the main thread.
        refreshTrigger.value = null
    }

}
