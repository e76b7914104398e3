/*
 * Callback that copies a new username into the form state through setValue, so it must run on the
 * main thread; a null state stays null.
 */
package ixlevia.ui.login

internal class UsernameUpdater(loginViewModel: LoginViewModel) : Function1<String, Unit> {

    private val viewModel: LoginViewModel

    init {
        this.viewModel = loginViewModel
    }

    override fun invoke(result: String) {

        viewModel.mutableFormState.value = viewModel.mutableFormState.value?.copy(
            username = result
        )

    }
}
