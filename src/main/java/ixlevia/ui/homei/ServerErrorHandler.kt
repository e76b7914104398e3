/*
 * A coroutine exception handler for the server request. It records the failure message, retries
 * the connection, publishes the throwable to serverErrorState, and clears firstRun and
 * handshakeStarted.
 */
package ixlevia.ui.homei

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import ixlevia.checker.recordException

class ServerErrorHandler(private val viewModel: MainViewModel) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, throwable: Throwable) {
        recordException(Throwable("GET Server Error=>${throwable.message}"))
        viewModel.apply {
            retryConnect()
            // Loading is cleared only when no subscription fetch is running, so that fetch keeps
            // its own loading state.
            if (fetchingSubscription.value == false) {
                setLoading(false)
            }
            serverErrorState.value = throwable
            firstRun = false
            handshakeStarted = false
        }
    }
}
