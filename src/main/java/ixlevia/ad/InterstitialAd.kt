/*
 * Loads an interstitial ad through FullScreenAdLoader and shows it once loaded; the SDK class is
 * imported under another name because this class shares its simple name.
 */
package ixlevia.ad

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import ixlevia.storage.sharedpreferences.PreferencesStore
import kotlinx.coroutines.CoroutineScope
import com.google.android.gms.ads.interstitial.InterstitialAd as SdkInterstitialAd

/** An interstitial ad, shown once it loads. */
class InterstitialAd(private val context: Context, prefs: PreferencesStore?) : FullScreenAdLoader() {

    fun load(adUnitId: String, activity: Activity, adState: MutableLiveData<AdEvent?>, adCounter: Int?, tag: String, scope: CoroutineScope) =
        start(adState, tag, adCounter, scope) { request ->
            SdkInterstitialAd.load(context, adUnitId, request, object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: SdkInterstitialAd) = showWhenLoaded(activity) {
                    ad.fullScreenContentCallback = contentCallback()
                    // Interstitials take no reward listener, so Rewarded is never posted; the
                    // sequence runs Loading, Loaded, then the content callbacks.
                    ad.show(activity)
                }
                override fun onAdFailedToLoad(adError: LoadAdError) = failed(adError)
            })
        }
}
