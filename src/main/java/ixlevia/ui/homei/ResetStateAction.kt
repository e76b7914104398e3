/*
 * Returns the main fragment to its idle state. It clears test results and signals a reset, then
 * replaces the ad manager with a fresh one and cancels both timers. It also resets the views and
 * empties the test list before marking the connection disconnected.
 */
package ixlevia.ui.homei

import java.util.ArrayList
import ixlevia.YashaApplication
import ixlevia.ad.AdManager
import ixlevia.checker.hideView

class ResetStateAction(private val fragment: MainFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.testResult.value = null
        fragment.viewModel.resetEvent.value = true
        fragment.adManager?.adState?.value = null
        fragment.adManager?.release()
        val preferences = fragment.preferencesManager
        val application = YashaApplication.instance()
        fragment.adManager = AdManager(application, preferences)
        fragment.adWaitTimer?.cancel()
        fragment.adWaitTimer = null
        fragment.sessionTimer?.cancel()
        fragment.sessionTimer = null
        fragment.resetViews()
        fragment.binding?.shadowView?.hideView()
        fragment.viewModel()
        // Index 0 with a new empty list means a later test run sees no servers until the list is
        // filled again.
        fragment.testIndex = 0
        fragment.testServers = ArrayList()
        fragment.viewModel().isTesting = false
        fragment.viewModel().setConnectionState(MainViewModel.ConnectionState.Disconnected("v2ray"))
        fragment.viewModel.testResult.value = null
    }
}
