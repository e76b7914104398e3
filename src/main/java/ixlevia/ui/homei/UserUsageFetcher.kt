package ixlevia.ui.homei

class UserUsageFetcher(private val model: MainViewModel) {
    /**
     * Suspends until the usage flow completes; each result goes to UserUsageCollector.
     */
    suspend fun fetch() {
        val usageFlow = model.configRepo.getUserUsage()
        usageFlow.collect(UserUsageCollector(model))
    }
}
