/*
 * Coroutine exception handler for an IP check, registered under the standard handler key; with
 * reportErrors set, any uncaught exception makes the view model connect.
 */
package ixlevia.ui.homei

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class IpCheckExceptionHandler(
    private val reportErrors: Boolean,
    private val viewModel: MainViewModel
) : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // When reportErrors is false, the exception is silently dropped.
        if (reportErrors)
            viewModel.connect("getIpA10", true)
    }
}
