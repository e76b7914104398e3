/*
 * Loads a rewarded or rewarded-interstitial ad through the shared FullScreenAdLoader flow and
 * shows it from the load callback. Progress is reported as AdEvents on the caller's LiveData. Only
 * this loader posts Rewarded, which comes from the reward listener passed to show.
 */
package ixlevia.ad

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import ixlevia.storage.sharedpreferences.PreferencesStore
import kotlinx.coroutines.CoroutineScope

/** The ad before connecting and for extra time: rewarded, or rewarded-interstitial when [load]'s rewarded is not true. */
class AdLoader(private val context: Context, prefs: PreferencesStore?) : FullScreenAdLoader() {

    /**
     * tag and adCounter only feed the log line; a callback set after this call can miss Loading,
     * which start posts at once when already on the main thread.
     */
    fun load(adUnitId: String, activity: Activity, adState: MutableLiveData<AdEvent?>, adCounter: Int?, tag: String, scope: CoroutineScope, rewarded: Boolean?) =
        start(adState, tag, adCounter, scope) { request ->
            if (rewarded == true) {
                RewardedAd.load(context, adUnitId, request, object : RewardedAdLoadCallback() {
                    override fun onAdLoaded(ad: RewardedAd) = showWhenLoaded(activity) {
                        ad.fullScreenContentCallback = contentCallback()
                        // The lambda is the SDK's reward listener; the user earning the reward
                        // arrives as Rewarded, separate from Closed.
                        ad.show(activity) { post(AdEvent.Rewarded) }
                    }
                    override fun onAdFailedToLoad(adError: LoadAdError) = failed(adError)
                })
            } else {
                RewardedInterstitialAd.load(context, adUnitId, request, object : RewardedInterstitialAdLoadCallback() {
                    override fun onAdLoaded(ad: RewardedInterstitialAd) = showWhenLoaded(activity) {
                        ad.fullScreenContentCallback = contentCallback()
                        ad.show(activity) { post(AdEvent.Rewarded) }
                    }
                    override fun onAdFailedToLoad(adError: LoadAdError) = failed(adError)
                })
            }
        }
}

/** The name the home screen's Kotlin code uses for [AdLoader]. */
typealias AdManager = AdLoader
