/*
 * Counts a session down in one-second ticks and shows hh:mm:ss on the fragment. When the timer
 * expires for a non-premium user, it clears the session times, cancels the scheduled work and
 * disconnects.
 */
package ixlevia.ui.homei

import android.os.CountDownTimer
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit
import ixlevia.checker.recordException

class SessionCountdownTimer(
    duration: Long,
    private val fragment: MainFragment,
) : CountDownTimer(duration, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        try {
            // Hours are not wrapped, so 90000000 ms shows 25:00:00.
            fragment.binding!!.tvCountDownTimer.text = String.format(
                "%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60,
            )
        } catch (e: Exception) {
            // A missing binding or other failure is recorded and does not stop the timer.
            recordException(e)
        }
    }

    override fun onFinish() {
        // Premium users keep their session when the timer ends.
        if (!fragment.isPremium()) {
            fragment.selection.remainingTime = 0
            fragment.selection.sessionEnd = 0

            fragment.cancelDisconnectWorker()

            fragment.disconnect("onFinish timer")

            fragment.activity?.let { WorkManager.getInstance(it).cancelAllWork() }

            fragment.activity?.let { act ->
                MainFragment.closeSession(act)
            }
        }
    }
}
