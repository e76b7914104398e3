/*
 * Handles ad events for the add-time flow. Loading-related events switch the view model's loading
 * flag, and only Rewarded grants time. On a reward the handler hides the add-time button and adds
 * to the stored extra time. It then recomputes the remaining session time from startTime and the
 * server's premium or free allowance, and restarts the countdown and the disconnect worker.
 */
package ixlevia.ui.homei

import android.view.View
import senso.vpn.android.R
import ixlevia.ad.AdEvent
import ixlevia.checker.toLongOrZero

internal class AddTimeAdCallback(
    private val startTime: Long,
    private val fragment: MainFragment
) : (AdEvent) -> Unit {

    override fun invoke(event: AdEvent) {

        when (event) {

            // NotAvailable only reports unavailability; time is granted on Rewarded.
            AdEvent.NotAvailable -> {

                (fragment.activity as MainYashaActivity).showSnackbar(
                    fragment.getString(R.string.not_available_please_try_later)
                )

            }

            AdEvent.Failed -> {
                // No action for this event
            }

            AdEvent.Loaded, AdEvent.Impression,
            AdEvent.Shown -> {

                fragment.viewModel.setLoading(false)

            }

            AdEvent.Closed, AdEvent.ShowFailed -> {

                fragment.viewModel.setLoading(false)

            }

            AdEvent.Clicked, AdEvent.Loading -> {

                fragment.viewModel.setLoading(true)

            }

            AdEvent.Rewarded -> {

                // Requires the fragment's binding to be non-null when the reward arrives, because
                // of the !! operator.
                fragment.binding!!.clBtn.visibility = View.INVISIBLE
                fragment.viewModel.setLoading(false)

                (fragment.activity as MainYashaActivity).showSnackbar(
                    fragment.getString(R.string.time_added_successfully)
                )

                // Each reward adds 20 minutes (1,200,000 ms) to the stored extra time, so repeated
                // rewards add up.
                fragment.prefs.setExtraTime(fragment.prefs.extraTime() + 20 * 60 * 1000L)

                val elapsed = System.currentTimeMillis() - startTime

                // Premium users get premiumTime converted by toLongOrZero. Others get the server's
                // freeTime, or a Long parsed from a string resource when the server or its
                // freeTime is null.
                val total = if (fragment.prefs.isPremium() == true) {

                    fragment.currentServer?.premiumTime.toLongOrZero()

                } else {
                    val freeTime = fragment.currentServer?.freeTime ?: fragment.getString(R.string.activate).toLong()
                    freeTime
                }

                // A zero startTime means no recorded session start. Extra time is still saved, but
                // the countdown and worker are not restarted.
                if (startTime > 0L) {

                    // With total 3,600,000, elapsed 1,000,000 and one grant, remaining = 2,600,000 +
                    // 1,200,000 = 3,800,000 ms.
                    val remaining = total - elapsed + fragment.prefs.extraTime()
                    fragment.startCountdown(remaining)
                    fragment.scheduleDisconnectWorker(false)

                }

            }
        }

    }

}
