package ixlevia.ui.homei

/**
 * Suspends until the plan flow completes; each emission goes to PlanResultCollector.
 */
private suspend fun getPlanCoroutine(viewModel: MainViewModel) {
    viewModel.configRepo.getPlan().collect(PlanResultCollector(viewModel))
}
