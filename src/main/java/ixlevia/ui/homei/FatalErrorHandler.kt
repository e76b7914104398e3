/*
 * Coroutine exception handler that answers any uncaught failure by calling
 * MainViewModel.retryConnect with null, whatever the exception's type.
 */
package ixlevia.ui.homei

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class FatalErrorHandler protected constructor() :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        MainViewModel.retryConnect(null)
    }
}
