/*
 * A 50 s countdown that shows the remaining seconds in tvWait once a second. When it finishes,
 * waitEnabled true calls onConnected. False or null starts the connect job with the Connected
 * state it was built with.
 */
package ixlevia.ui.homei

import android.os.CountDownTimer
import databinding.FragmentMainBinding
import senso.vpn.android.R
import ixlevia.ui.homei.MainViewModel.ConnectionState

class WaitCountdownTimer(
    private val fragment: MainFragment,
    private val waitEnabled: Boolean?,
    private val state: ConnectionState.Connected
) : CountDownTimer(50000, 1000) {
    override fun onFinish() {
        with(fragment) {
            if (waitEnabled == true) {
                onConnected("")
            } else {
                startConnectJob(state)
            }
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        with(fragment) {
            try {
                // Integer division truncates, so 12,400 ms left shows as 12.
                val remainingSeconds = millisUntilFinished / 1000
                binding!!.tvWait.text = getString(
                    R.string.wait_message,
                    remainingSeconds
                )
            } catch (e: Exception) {
                // If binding is null, for example after the fragment's view is gone, binding!!
                // throws here and the tick only prints the trace.
                e.printStackTrace()
            }
        }
    }
}
