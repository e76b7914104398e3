/*
 * Supplies a CoroutineExceptionHandler that drops what it receives.
 */
package ixlevia.ui.homei

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * The caller supplies the context key, so the handler is stored in a coroutine context under
 * whatever key is passed.
 */
internal class DiscardingExceptionHandler(
    key: CoroutineContext.Key<*>
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    /**
     * Every exception reaching a coroutine with this handler is swallowed and goes unreported.
     */
    override fun handleException(
        context: CoroutineContext,
        exception: Throwable
    ) {
        // Keep this empty
    }
}
