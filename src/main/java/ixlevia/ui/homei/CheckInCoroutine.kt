package ixlevia.ui.homei

internal class CheckInCoroutine(private val viewModel: MainViewModel) {

    suspend fun invoke() {


        // Suspends until the check-in flow completes; each result goes to CheckInResultCollector.
        viewModel.configRepo.getCheckIn().collect(CheckInResultCollector(viewModel))


    }
}
