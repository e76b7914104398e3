package ixlevia.ui.homei

class FetchIpCoroutine(
    private val viewModel: MainViewModel,
    private val forceCheck: Boolean,
    private val enabled: Boolean?
) {
    /**
     * Suspends until the IP info flow completes. Results go to IpInfoResultCollector.
     */
    suspend operator fun invoke() = viewModel.configRepo.fetchIpInfo().collect(IpInfoResultCollector(viewModel,
        forceCheck,
        enabled
    ))
}
