/*
 * Collects every setToken emission from the repository into a StatusResultCollector; suspends
 * until the flow completes.
 */
package ixlevia.ui.homei

internal class SetTokenCoroutine(private val viewModel: MainViewModel) {
    suspend operator fun invoke() = viewModel.configRepo.setToken().collect(StatusResultCollector(viewModel))
}
