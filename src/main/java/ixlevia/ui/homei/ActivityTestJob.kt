package ixlevia.ui.homei

/**
 * Applies the ad policy of [MainYashaActivity] after a 200 ms delay.
 */
internal class ActivityTestJob(
    private val activity: MainYashaActivity
) {
    /**
     * If cancelled within the 200 ms delay, applyAdPolicy never runs.
     */
    suspend fun run() {
        kotlinx.coroutines.delay(200)
        MainYashaActivity.applyAdPolicy(activity)
    }
}
