/*
 * Drives the reward button from the same ad events as the app-open handler. Loaded, Closed and
 * ShowFailed end loading, and Loading starts it. A reward banks twenty minutes and, if a session
 * was running, restarts the countdown and the disconnect worker from the recomputed remaining
 * time.
 */
package ixlevia.ui.homei

import android.view.View
import senso.vpn.android.R
import ixlevia.ad.AdEvent
import ixlevia.checker.toLongOrZero

/**
 * The session start time is captured at construction and is not read again from preferences.
 */
internal class InterstitialAdResultTimerHandler(
    private val startTime: Long,
    private val fragment: MainFragment
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // Throws ClassCastException if p1 is not an AdEvent.
        val event = p1 as AdEvent
        when (event) {
            AdEvent.NotAvailable -> (fragment.activity as MainYashaActivity).showSnackbar(
                fragment.getString(R.string.not_available_please_try_later)
            )
            AdEvent.Shown -> {}
            AdEvent.Loaded -> fragment.viewModel.setLoading(false)
            AdEvent.Loading -> fragment.viewModel.setLoading(true)
            AdEvent.Rewarded -> {
                // The fragment's binding must still exist here, or binding!! throws.
                fragment.binding!!.clBtn.visibility = View.INVISIBLE
                fragment.viewModel.setLoading(false)
                (fragment.activity as MainYashaActivity).showSnackbar(
                    fragment.getString(R.string.time_added_successfully)
                )
                // 20 minutes (1200000 ms) of added time
                fragment.preferencesManager.setExtraTime(fragment.preferencesManager.extraTime() + 1200000L)
                val now = System.currentTimeMillis()
                var elapsed = now - startTime
                val serverDuration = if (fragment.preferencesManager.isPremium() == true) {
                    fragment.currentServer?.premiumTime.toLongOrZero()
                } else {
                    // Free users take the server's freeTime, or else the activate string resource
                    // converted with toLong.
                    fragment.currentServer?.freeTime ?: fragment.getString(R.string.activate).toLong()
                }
                // A non-positive startTime means no session is running: the bonus is stored, but
                // no countdown or worker is started.
                if (startTime > 0) {
                    // Remaining equals server duration minus elapsed plus the added time; e.g. with
                    // one bonus 3600000 - 1000000 + 1200000 = 3800000 ms.
                    elapsed = serverDuration - elapsed + fragment.preferencesManager.extraTime()
                    // extraTime() was read after this bonus was stored, so every earlier bonus
                    // counts too: two bonuses add 2400000 ms.
                    fragment.startCountdown(elapsed)
                    fragment.scheduleDisconnectWorker(shouldFinish = false)
                }
            }
            AdEvent.Closed -> fragment.viewModel.setLoading(false)
            AdEvent.ShowFailed -> fragment.viewModel.setLoading(false)
            else -> {}
        }
    }
}
