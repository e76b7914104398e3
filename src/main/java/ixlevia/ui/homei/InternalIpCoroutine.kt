package ixlevia.ui.homei

class InternalIpCoroutine(
    private val viewModel: MainViewModel,
    private val forceRefresh: Boolean,
    private val shouldNotify: Boolean?
) {
    /**
     * Suspends until the flow completes, and each emission goes to InternalIpResultCollector.
     */
    suspend operator fun invoke() {
        val flow = this.viewModel.configRepo.fetchInternalIp()
        flow.collect(InternalIpResultCollector(this.viewModel, this.forceRefresh, this.shouldNotify))
    }
}
