/*
 * Suspends one second, then asks the fragment to check the next server; cancelling during the wait
 * skips the check.
 */
package ixlevia.ui.homei

import kotlinx.coroutines.delay

class NextCheckCoroutine(private val fragment: MainFragment) {
    suspend fun run() {
        delay(1000L)
        with(fragment) {
            checkNextServer()
        }
    }
}
