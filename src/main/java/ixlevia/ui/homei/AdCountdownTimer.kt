/*
 * Runs the extra-time countdown for MainFragment on a platform CountDownTimer with a 1000 ms
 * interval. Each tick writes an mm:ss label into adWatch, and onFinish restores the button's
 * enabled, activated and tinted state. Both paths go through the fragment's binding. onTick
 * catches and records any exception, while onFinish does not.
 */
package ixlevia.ui.homei

import android.content.res.ColorStateList
import android.os.CountDownTimer
import androidx.core.content.ContextCompat
import senso.vpn.android.R
import ixlevia.checker.recordException
import java.util.concurrent.TimeUnit

/**
 * Countdown for the extra-time button.  Shows the remaining time on every tick and
 * re-enables the button when it finishes.
 */
class AdCountdownTimer(
    millis: Long,
    private val fragment: MainFragment
) : CountDownTimer(millis, 1000) {

    override fun onFinish() {
        fragment.binding!!.btnAddTime.isEnabled = true
        fragment.binding!!.btnAddTime.isActivated = true
        val label = fragment.getString(R.string.watch_1_ad)
        fragment.binding!!.adWatch.text = label
        // If the fragment has no activity when the countdown finishes, the tint step is skipped
        // but the label and enabled state are still set.
        fragment.activity?.let { a ->
            val color: ColorStateList? = ContextCompat.getColorStateList(a, R.color.app_color2)
            fragment.binding!!.btnAddTime.backgroundTintList = color
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        try {
            // Minutes wrap at 60 and hours are dropped, so 125000 ms shows "02:05", and 3725000 ms
            // also shows "02:05".
            val hms = String.format(
                "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1)
            )
            fragment.binding!!.adWatch.text = fragment.getString(R.string.extra_time_will_be_available_in, hms)
        } catch (e: Exception) {
            recordException(e)
        }
    }
}
