/*
 * Re-emits the current value so observers run again after the held object was changed in place.
 */
package one.block.voiceandroidpresentation.utils

import androidx.lifecycle.MutableLiveData

fun <T> MutableLiveData<T>.notifyObserver() {
    // postValue delivers later on the main thread, so it can be called from any thread.
    this.postValue(this.value)
}
