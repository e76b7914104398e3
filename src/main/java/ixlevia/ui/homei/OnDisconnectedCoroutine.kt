/*
 * Reacts to a disconnect by showing the IP progress bar, resetting the view-model state, marking
 * wasDisconnected and calling connect again.
 */
package ixlevia.ui.homei

import android.view.View
import ixlevia.checker.CrashReport

internal class OnDisconnectedCoroutine(
    private val fragment: MainFragment
) {
    suspend fun run() {
        try {
            // binding!! throws if the view is gone; the catch then clears loading and records the
            // exception with CrashReport.
            fragment.binding!!.pbIp.visibility = View.VISIBLE
            fragment.viewModel.updateState(false, false, false)
            fragment.viewModel.wasDisconnected = true
            fragment.viewModel.connect("onDisconnected", true)
        } catch (ex: Exception) {
            fragment.viewModel.setLoading(false)
            CrashReport.recordException(ex)
        }
    }
}
