/*
 * Works as a watchdog: if loading is still true after 20 seconds, it cancels all work in both view
 * models.
 */
package ixlevia.ui.login

import kotlinx.coroutines.delay

internal suspend fun onCreatedCoroutine(fragment: LoginFragment) {
    delay(20000)
    if (fragment.loginViewModel.loading.value == true) {
        fragment.mainViewModelLazy.value.cancelAll("onCreated mShareViewModel")
        fragment.loginViewModel.cancelAll("onCreated mViewModel")
    }
}
