package ixlevia.checker

import androidx.lifecycle.Observer

// Passes a value on only while one is pending, clearing the flag as it does so
internal class PendingEventDispatcher<T> (
    private val liveEvent: SingleLiveEvent<T>,
    private val observer: Observer<in T>
) : Function1<T, Unit> {
    private fun callback(t: T) {
        // compareAndSet lets only one observer take a pending value; any other sees false and
        // skips it.
        if (liveEvent.pending.compareAndSet(true, false)) {
            observer.onChanged(t)
        }
    }
    override fun invoke(t: T) {
        callback(t)
    }
}
