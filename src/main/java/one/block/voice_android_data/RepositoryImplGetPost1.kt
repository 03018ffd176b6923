/*
 * Zero-argument callback that re-notifies observers of the captured refresh LiveData by assigning
 * it null.
 */
package one.block.voice_android_data

import androidx.lifecycle.MutableLiveData

import kotlin.jvm.internal.Lambda

internal class RepositoryImplGetPost1(
    private val refreshTrigger: MutableLiveData<Any>
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        refreshTrigger.value = null
    }

}
