/*
 * Callback that takes a pushed base URL and passes it to the view model's receiveBaseUrl in a new
 * coroutine.
 */
package ixlevia.ui.homei

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class PushedBaseUrlHandler(private val fragment: MainFragment) : (String?) -> Unit {
    /**
     * fragment.run lets viewModel resolve against the fragment.
     */
    override fun invoke(url: String?): Unit = fragment.run {
        // Runs in viewModelScope, so it outlives the fragment view. A null url becomes an empty
        // string.
        viewModel.viewModelScope.launch {
            viewModel.receiveBaseUrl(url.orEmpty())
        }
    }
}
