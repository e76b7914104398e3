/*
 * Reacts to a failed config load by cancelling pending work in both view models, then shows a
 * snackbar with the failure and the stored config version.
 */
package ixlevia.ui.login

import ixlevia.ui.homei.MainYashaActivity

internal class AppConfigFailureHandler(fragment: LoginFragment) : Function1<Throwable?, Unit> {

    private val fragment: LoginFragment

    init {
        this.fragment = fragment
    }

    override fun invoke(error: Throwable?) {

        fragment.mainViewModelLazy.value.cancelAll("nn")
        fragment.loginViewModel.cancelAll("nn")
        (fragment.activity as MainYashaActivity).showSnackbar("onAppConfigFailure" + fragment.preferencesManager.configVersion)

    }
}
