/*
 * Receives the interstitial ad load result for MainFragment and keeps the fragment's ad fields and
 * the view model's loading flags in step. A loaded ad gets a full-screen callback and is shown at
 * once on the given activity.
 */
package ixlevia.ui.homei

import android.app.Activity
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InterstitialAdLoader(
    private val fragment: MainFragment,
    private val activity: Activity
) : InterstitialAdLoadCallback() {

    override fun onAdFailedToLoad(adError: LoadAdError) {
        fragment.interstitialAd = null
        fragment.isAdLoaded = false
        fragment.viewModel.setAdShowing(false)
        fragment.viewModel.adLoading.value = false
        // When no configs are present, a failed load leaves the connection unstarted.
        if (!fragment.viewModel.configsView.value.isNullOrEmpty()) {
            fragment.viewModel.startConnection(false)
        }
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        fragment.isAdLoaded = true
        fragment.interstitialAd = interstitialAd
        fragment.viewModel.adLoading.value = false
        fragment.interstitialAd?.fullScreenContentCallback = FullScreenAdCallback(fragment)
        fragment.interstitialAd?.setImmersiveMode(true)
        fragment.interstitialAd?.show(activity)
    }
}
