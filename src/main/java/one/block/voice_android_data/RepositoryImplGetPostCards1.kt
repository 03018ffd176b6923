/*
 * Invoking this callback sets the captured post-cards trigger LiveData to null, so every active
 * observer of it fires again.
 */
package one.block.voice_android_data

import androidx.lifecycle.MutableLiveData

import kotlin.jvm.internal.Lambda

internal class RepositoryImplGetPostCards1(
    private val postCardsRefreshTrigger: MutableLiveData<Any>
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        postCardsRefreshTrigger.value = null
    }

}
