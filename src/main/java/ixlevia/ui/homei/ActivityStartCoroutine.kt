/*
 * Suspends the caller for 500 milliseconds, then returns without further work.
 */
package ixlevia.ui.homei

internal class ActivityStartCoroutine(private val activity: MainYashaActivity) {
    suspend operator fun invoke() {
        kotlinx.coroutines.delay(500L)
    }
}
