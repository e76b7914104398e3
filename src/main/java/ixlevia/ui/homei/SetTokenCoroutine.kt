package ixlevia.ui.homei

/**
 * Suspends until the token flow completes; each emission goes to StatusResultCollector.
 */
private suspend fun setTokenCoroutine(viewModel: MainViewModel) {
    viewModel.configRepo.setToken().collect(StatusResultCollector(viewModel))
}
