/*
 * Coroutine exception handler stored under the standard handler key. For any uncaught exception it
 * reconnects through the view model with the "getIpD1" tag only when showError is true, and
 * otherwise drops the exception.
 */
package ixlevia.ui.homei

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class InternalIpExceptionHandler(
    private val showError: Boolean,
    private val viewModel: MainViewModel
) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (this.showError) {
            this.viewModel.connect("getIpD1", true)
        }
    }
}
