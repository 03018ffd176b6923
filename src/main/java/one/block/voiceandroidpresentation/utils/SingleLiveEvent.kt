package one.block.voiceandroidpresentation.utils

import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A lifecycle-aware observable that sends only new updates after subscription.
 *
 *
 * This LiveData only calls the observer if there has been an
 * explicit call to setValue() or call() since the last delivery.
 *
 *
 * Note that only one observer is going to be notified of changes.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {
    /**
     * True from a set until the first delivery; after that it is cleared, so a later or repeated
     * subscription receives nothing.
     */
    private val mPending = AtomicBoolean(false)

    @MainThread
    public override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // Only warns; whichever wrapper clears the flag first gets the event and the others are
        // skipped.
        if (hasActiveObservers())
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.")

        // Observe the internal MutableLiveData
        super.observe(owner, Observer<T> { t ->
            if (mPending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }

    @MainThread
    override fun setValue(value: T?) {
        // Set before super so that the synchronous dispatch finds it true.
        mPending.set(true)
        super.setValue(value)
    }

    /**
     * Emits a null value, for events that carry no data.
     */
    fun call() {
        @Suppress("INVISIBLE_MEMBER")
        value = null
    }

    /**
     * postValue later calls setValue on the main thread, which sets the pending flag at that
     * point.
     */
    fun postCall() {
        @Suppress("INVISIBLE_MEMBER")
        postValue(null)
    }

    companion object {
        private const val TAG = "SingleLiveEvent"
    }
}
