package ixlevia.ui.login

internal class PasswordUpdater(LoginViewModel: LoginViewModel) : Function1<String, Unit> {

    private val viewModel: LoginViewModel

    init {
        this.viewModel = LoginViewModel
    }

    override fun invoke(result: String) {

        // Only the password changes; a null form state stays null.
        viewModel.mutableFormState.value = viewModel.mutableFormState.value?.copy(
            password = result
        )

    }
}
