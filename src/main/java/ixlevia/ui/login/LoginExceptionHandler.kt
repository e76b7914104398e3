/*
 * Coroutine exception handler for login work that turns any uncaught exception into a null login
 * result plus an error passed to the view model.
 */
package ixlevia.ui.login

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Registering under the CoroutineExceptionHandler key lets an instance be added to a coroutine
 * context as its handler.
 */
class LoginExceptionHandler(loginViewModel: LoginViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {

    private val viewModel: LoginViewModel

    init {
        viewModel = loginViewModel
    }

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        viewModel.mutableLoginResult.postValue(null)
        viewModel.postError(exception)
    }
}
