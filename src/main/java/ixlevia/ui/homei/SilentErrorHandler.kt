/*
 * Registers in a coroutine context under whatever key the caller passes in. handleException has an
 * empty body, so an exception it receives is neither logged nor rethrown.
 */
package ixlevia.ui.homei

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Coroutine exception handler that ignores every error.
 */
class SilentErrorHandler(
    key: CoroutineContext.Key<*>
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(ctx: CoroutineContext, e: Throwable) {
    }
}
