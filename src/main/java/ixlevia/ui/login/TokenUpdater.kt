/*
 * Callback that copies a token into the form state with postValue, so it may run on any thread;
 * the copy starts from the current value.
 */
package ixlevia.ui.login

import android.text.TextUtils

internal class TokenUpdater(loginViewModel: LoginViewModel) : Function1<String?, Unit> {

    private val viewModel: LoginViewModel

    init {
        this.viewModel = loginViewModel
    }

    override fun invoke(text: String?) {
        // Null or empty text is ignored, which keeps the previous token.
        if (!TextUtils.isEmpty(text)) {
            viewModel.mutableFormState.postValue(
                viewModel.mutableFormState.value?.copy(
                    token = text
                )
            )
        }
    }

}
