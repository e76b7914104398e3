/*
 * Reacts only to a Loading emission, which hides the current-config progress bar; all other
 * NetworkLoading values are ignored.
 */
package ixlevia.ui.homei

import databinding.FragmentMainBinding
import ixlevia.checker.hideView
import ixlevia.network.base.NetworkLoading

// Handles loading state changes
internal class LoadingStateHandler(
    private val fragment: MainFragment
) : (NetworkLoading<*>) -> Unit {

    override fun invoke(loading: NetworkLoading<*>) {
        if (loading is NetworkLoading.Loading) {
            // The !! throws if the fragment's binding is already null.
            val binding = fragment.binding!!
            binding.pbCurrentConfig.hideView()
        }
    }
}
