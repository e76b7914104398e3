/*
 * Creates a replaying event flow and collects it with debouncing in a given scope.
 */
package ixlevia.checker

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The flow replays the last event to new collectors. With SUSPEND, emit waits when a collector has
 * not yet taken the previous event.
 */
fun createEventFlow() = MutableSharedFlow<Any>(1, 0, BufferOverflow.SUSPEND)

fun observeItems(events: MutableSharedFlow<Any>, scope: CoroutineScope, collector: (Any) -> Unit) {
    // Only the last event in a burst arrives. Emits 100 ms apart deliver just the final one, 250
    // ms after it.
    events.debounce(250L).onEach { collector.invoke(it) }.launchIn(scope)
}
