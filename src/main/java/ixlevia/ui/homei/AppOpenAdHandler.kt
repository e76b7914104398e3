/*
 * Reacts to app-open ad status for non-premium users, either showing an ad and then connecting or
 * falling back to an interstitial. The fragment's adShowing, adRequested and interstitialPending
 * flags gate what repeated status updates can do.
 */
package ixlevia.ui.homei

import ads.AdStatus
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import senso.vpn.android.R

internal class AppOpenAdHandler(
    private val fragment: MainFragment
) {

    operator fun invoke(state: AdStatus?) {
        if (fragment.isPremium() || state == null) return

        // The ad-then-connect path needs a loaded and shown ad, no pending interstitial and no ad
        // on screen; any other state drops to the fallback at the end.
        if (state.loaded == true &&
            !fragment.interstitialPending &&
            state.shown == true &&
            !fragment.adShowing
        ) {
            fragment.viewModel.refreshSelection()
            val responseStatus = state.code
            // Any code other than -1, including null, goes to ad-then-connect; -1 clears the
            // pending interstitial and tries an interstitial instead.
            if (responseStatus == null || responseStatus != -1) {
                if (!fragment.adRequested) {
                    val act = fragment.activity ?: return
                    fragment.viewModel.setRefreshing(true)
                    fragment.viewModel.setLoading(true)
                    fragment.viewModel.viewModelScope.launch {
                        CheckInDelayCoroutine(fragment).run()
                    }
                    // Set before the ad is shown, so later updates skip this branch while the ad
                    // is up.
                    fragment.adShowing = true
                    fragment.showAdThenConnect(act, null, MainViewModel.ConnectionState.Connected(""), state.adId, false)
                }
                return
            }
            // code is -1
            fragment.interstitialPending = false
            if (fragment.selection.isEnabled == true &&
                fragment.currentServer?.status == true
            ) {
                fragment.viewModel.setRefreshing(true)
                fragment.viewModel.setLoading(true)
                fragment.activity?.let { act ->
                    fragment.showInterstitial(act, fragment.getString(R.string.interstitial_appopen_id))
                }
                fragment.adShowing = true
            }
            return
        }

        // The interstitial is shown only when the selection is enabled and the current server's
        // status is true.
        if (fragment.selection.isEnabled == true &&
            fragment.currentServer?.status == true
        ) {
            fragment.viewModel.setRefreshing(true)
            fragment.viewModel.setLoading(true)
            fragment.activity?.let { act ->
                fragment.showInterstitial(act, fragment.getString(R.string.interstitial_appopen_id))
            }
            fragment.adShowing = true
        }
    }
}
