/*
 * Collects every plan emission from the repository into a PlanResultCollector; suspends until the
 * flow completes.
 */
package ixlevia.ui.homei

internal class GetPlanCoroutine(private val viewModel: MainViewModel) {
    suspend operator fun invoke() = viewModel.configRepo.getPlan().collect(PlanResultCollector(viewModel))
}
