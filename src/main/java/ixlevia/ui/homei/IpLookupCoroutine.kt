package ixlevia.ui.homei

/**
 * A coroutine that performs an IP lookup using the config repository.
 * Collects the result via FlowCollector instances.
 */
class IpLookupCoroutine(
    private val viewModel: MainViewModel,
    private val forceRefresh: Boolean,
    private val loginFlag: Boolean?
) {
    suspend fun run() {
        val flow = viewModel.configRepo.getIp()
        // Suspends until the getIp flow completes; every emission goes to one collector.
        flow.collect(IpLookupResultCollector(viewModel, forceRefresh, loginFlag))
    }
}
