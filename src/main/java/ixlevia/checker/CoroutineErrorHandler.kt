/*
 * Provides a coroutine context element stored under the CoroutineExceptionHandler key; any
 * uncaught exception it is asked to handle is replaced by a thrown NullPointerException.
 */
package ixlevia.checker

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

internal class CoroutineErrorHandler protected constructor() :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        throw NullPointerException()
    }
}
