package ixlevia.ui.homei

class InternalIpCoroutine(
    private val viewModel: MainViewModel,
    private val forceRefresh: Boolean,
    private val shouldNotify: Boolean?
) {
    /**
     * Suspends until the flow completes, and each emission goes to NetworkResultCollector3.
     */
    suspend operator fun invoke() {
        val flow = this.viewModel.configRepo.fetchInternalIp()
        flow.collect(NetworkResultCollector3(this.viewModel, this.forceRefresh, this.shouldNotify))
    }
}
