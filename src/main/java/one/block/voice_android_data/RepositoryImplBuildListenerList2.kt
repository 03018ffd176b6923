/*
 * Zero-argument callback that writes null into the captured refresh LiveData, so every active
 * observer is notified again.
 */
package one.block.voice_android_data

import androidx.lifecycle.MutableLiveData

import kotlin.jvm.internal.Lambda

internal class RepositoryImplBuildListenerList2(
    private val refreshTrigger: MutableLiveData<Any>
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        refreshTrigger.value = null
    }

}
