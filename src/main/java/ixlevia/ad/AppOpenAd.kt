/*
 * Loads an app-open ad through FullScreenAdLoader, logging under the fixed tag "app open", and
 * shows it as soon as it arrives.
 */
package ixlevia.ad

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.ads.LoadAdError
import ixlevia.storage.sharedpreferences.PreferencesStore
import kotlinx.coroutines.CoroutineScope
import com.google.android.gms.ads.appopen.AppOpenAd as SdkAppOpenAd

/** An app-open ad, shown once it loads. */
class AppOpenAd(private val context: Context, prefs: PreferencesStore?) : FullScreenAdLoader() {

    /**
     * The ad counter is only logged.
     */
    fun load(adUnitId: String, activity: Activity, adState: MutableLiveData<AdEvent?>, adCounter: Int?, scope: CoroutineScope) =
        start(adState, "app open", adCounter, scope) { request ->
            SdkAppOpenAd.load(context, adUnitId, request, object : SdkAppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: SdkAppOpenAd) = showWhenLoaded(activity) {
                    ad.fullScreenContentCallback = contentCallback()
                    // No reward listener is passed here, so this loader never posts Rewarded; its
                    // events end with Closed or ShowFailed.
                    ad.show(activity)
                }
                override fun onAdFailedToLoad(adError: LoadAdError) = failed(adError)
            })
        }
}
