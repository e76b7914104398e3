// Stand-in for AndroidX LifecycleRegistry (androidx.lifecycle:lifecycle-runtime): holds a state and
// walks each observer through the events between its state and the new one, in order.
package androidx.lifecycle

import java.lang.ref.WeakReference

/**
 * No call checks for the main thread; AndroidX's registry throws when used off it, unless made
 * with createUnsafe.
 */
open class LifecycleRegistry(provider: LifecycleOwner) : Lifecycle() {
    private val owner = WeakReference(provider)
    private val observers = LinkedHashMap<LifecycleObserver, Entry>()
    private var state = State.INITIALIZED
    private var syncing = false
    private var again = false

    private class Entry(observer: LifecycleObserver, var state: State) {
        val observer: LifecycleEventObserver = Lifecycling.lifecycleEventObserver(observer)
    }

    override var currentState: State
        get() = state
        set(value) = moveTo(value)

    open fun handleLifecycleEvent(event: Event) = moveTo(event.targetState)

    override fun addObserver(observer: LifecycleObserver) {
        if (observers.containsKey(observer)) return
        val entry = Entry(observer, if (state == State.DESTROYED) State.DESTROYED else State.INITIALIZED)
        observers[observer] = entry
        val owner = owner.get() ?: return
        while (entry.state < state && observers[observer] === entry) step(owner, entry, Event.upFrom(entry.state))
    }

    override fun removeObserver(observer: LifecycleObserver) {
        observers.remove(observer)
    }

    private fun moveTo(next: State) {
        if (state == next) return
        state = next
        sync()
        if (state == State.DESTROYED) observers.clear()
    }

    private fun step(owner: LifecycleOwner, entry: Entry, event: Event?) {
        if (event == null) { entry.state = state; return }
        entry.observer.onStateChanged(owner, event)
        entry.state = event.targetState
    }

    private fun sync() {
        if (syncing) { again = true; return }
        syncing = true
        try {
            do {
                again = false
                // Stops quietly once the owner is collected; AndroidX throws IllegalStateException
                // here.
                val owner = owner.get() ?: break
                val entries = observers.entries.toList()
                for ((key, e) in if (entries.any { it.value.state > state }) entries.reversed() else entries) {
                    while (e.state > state && observers[key] === e) step(owner, e, Event.downFrom(e.state))
                    while (e.state < state && observers[key] === e) step(owner, e, Event.upFrom(e.state))
                }
            } while (again)
        } finally {
            syncing = false
        }
    }
}
