/*
 * Wraps the core start call as a suspend task that delegates to V2RayCoreHolder.
 */
package ang.service

import kotlinx.coroutines.CoroutineScope

/**
 * V2Ray core start task
 */
internal class V2RayCoreStartTask : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        V2RayCoreHolder.startCore()
    }
}
