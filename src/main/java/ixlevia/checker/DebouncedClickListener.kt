/*
 * Wraps a click action so that clicks arriving within a set interval of the last run are ignored,
 * timed with the monotonic elapsedRealtime clock.
 */
package ixlevia.checker

import android.os.SystemClock
import android.view.View

class DebouncedClickListener(
    private val intervalMillis: Long,
    private val action: () -> Unit          // The action to perform on click
) : View.OnClickListener {

    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        val currentTime = SystemClock.elapsedRealtime()
        if (currentTime - lastClickTime < intervalMillis) {
            return // Debounce
        }
        action()
        // The clock is read again after action returns, so the interval counts from the end of the
        // action: with interval 500 and an action ending at 1000, a click at 1300 is ignored and
        // one at 1600 runs.
        lastClickTime = SystemClock.elapsedRealtime()
    }
}
