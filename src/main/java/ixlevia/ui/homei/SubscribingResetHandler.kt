/*
 * Keyed by CoroutineExceptionHandler, so it replaces any other handler in a context it joins. It
 * clears the same subscribing flag that SubscribingFlagResetJob clears after its delay.
 */
package ixlevia.ui.homei

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Clears subscribing on any uncaught failure in the coroutine; the exception itself is not logged
 * or passed on.
 */
class SubscribingResetHandler(private val viewModel: MainViewModel) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, throwable: Throwable) {
            viewModel.subscribing = false
    }
}
