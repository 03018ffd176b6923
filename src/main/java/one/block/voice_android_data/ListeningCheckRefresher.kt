/*
 * Invoking it sets the shared trigger LiveData to null, which dispatches to active observers even
 * when the value is already null.
 */
package one.block.voice_android_data

import androidx.lifecycle.MutableLiveData

internal class ListeningCheckRefresher(
    private val refreshTrigger: MutableLiveData<Any?>
) : () -> Unit {
    override fun invoke() {
        refreshTrigger.value = null
    }
}
