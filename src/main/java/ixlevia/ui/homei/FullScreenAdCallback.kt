/*
 * Both ways the interstitial can end lead to done, which resets the fragment's ad state and then
 * connects if needed.
 */
package ixlevia.ui.homei

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/** The interstitial shown before a connection: once it is gone (or cannot show) the connection starts. */
class FullScreenAdCallback(private val fragment: MainFragment) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() = done()

    override fun onAdFailedToShowFullScreenContent(adError: AdError) = done()

    private fun done() {
        fragment.interstitialAd = null
        fragment.isAdLoaded = false
        fragment.interstitialPending = false
        fragment.viewModel.setAdShowing(false)
        // Connects only when not already fully connected and at least one config is listed. A null
        // or empty configsView skips the connection.
        if (fragment.viewModel.connectionState.value !is MainViewModel.ConnectionState.FullConnected &&
            !fragment.viewModel.configsView.value.isNullOrEmpty()
        ) {
            fragment.viewModel.startConnection(false)
        }
    }
}
