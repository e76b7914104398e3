/*
 * Starts five independent coroutines in viewModelScope and adds each Job to the view model's jobs.
 * They run concurrently, with no fixed order of completion.
 */
package ixlevia.ui.homei

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Work run once, after the first app config: silent login (then the plan), the FCM token, the base
 * URL registration, the usage and the check-in.
 */
internal class FirstLoadCoroutine(private val viewModel: MainViewModel) {
    fun run() = with(viewModel) {
        // Only the login has its own handler, LoginErrorHandler. The other four launch without
        // one.
        jobs += viewModelScope.launch(LoginErrorHandler(this)) { LoginCoroutine(this@with).run() }
        jobs += viewModelScope.launch { requestFcmTokenCoroutine(this@with) }
        jobs += viewModelScope.launch { AddBaseUrlCoroutine(this@with)() }
        jobs += viewModelScope.launch { UserUsageFetcher(this@with).fetch() }
        jobs += viewModelScope.launch { CheckInCoroutine(this@with).invoke() }
    }
}
