/*
 * Provides a coroutine exception handler that, when installed under the CoroutineExceptionHandler
 * key, receives uncaught coroutine failures and drops them without logging or rethrowing.
 */
package ixlevia.ui.homei

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class SwallowingExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    // Uncaught coroutine exceptions are deliberately ignored.
    override fun handleException(context: CoroutineContext, exception: Throwable) {

    }
}
