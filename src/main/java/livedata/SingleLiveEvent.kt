/*
 * Delivers a value only if it was set through emit or post, guarding every observer with one
 * shared pending flag.
 */
package livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/** LiveData that hands each value to observers once: a value seen is not replayed. */
class SingleLiveEvent<T> : MutableLiveData<T>() {
    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // The flag is shared, so with several observers only the first to run gets each value, and
        // an observer added after delivery gets nothing.
        super.observe(owner) { value -> if (pending.compareAndSet(true, false)) observer.onChanged(value) }
    }

    /** Sets the value from the main thread. */
    fun emit(value: T) {
        pending.set(true)
        setValue(value)
    }

    /** Sets the value from any thread. */
    fun post(value: T) {
        pending.set(true)
        postValue(value)
    }
}
