/*
 * Wraps every observer so a value reaches observers only while the shared pending flag is true.
 * setValue raises the flag, and the first wrapped observer to get the value clears it with
 * compareAndSet in PendingEventDispatcher. Later observers, and an observer re-delivered the same
 * value on resubscribing, see nothing until the next setValue.
 */
package ixlevia.checker

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.FunctionAdapter

// Live data whose each new value is handed out only once
class SingleLiveEvent<T> : MutableLiveData<T>() {

    /**
     * One flag for the whole instance, so with several observers only one receives each value.
     */
    internal val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val dispatcher = PendingEventDispatcher(this, observer)
        super.observe(owner, LiveDataFunctionObserver(dispatcher))
    }

    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }

    /**
     * equals and hashCode go by the wrapped function, so two adapters around the same function
     * count as one observer.
     */
    private class LiveDataFunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
        override fun onChanged(t: T) {
            function.invoke(t)
        }

        override fun getFunctionDelegate(): (T) -> Unit {
            return function
        }

        override fun equals(other: Any?): Boolean {
            val isFunctionObserver = other is Observer<*> && other is FunctionAdapter
            return (isFunctionObserver &&
                    function == (other as FunctionAdapter).getFunctionDelegate())
        }

        override fun hashCode(): Int {
            return function.hashCode()
        }
    }
}
