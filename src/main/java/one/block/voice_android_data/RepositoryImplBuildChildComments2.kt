/*
 * Callback that sets the captured parent-trigger LiveData to null, which re-notifies its observers
 * without carrying data.
 */
package one.block.voice_android_data

import androidx.lifecycle.MutableLiveData

import kotlin.jvm.internal.Lambda

internal class RepositoryImplBuildChildComments2(
    private val getParentTrigger: MutableLiveData<Any>
) :
    Lambda<Unit>(0),
    Function0<Unit> {

    override fun invoke() {
        // As with any setValue call, this must run on the main thread.
        getParentTrigger.value = null
    }

}
