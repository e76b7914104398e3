/*
 * Subclasses call start with a request block that issues the SDK load. They then route the SDK's
 * load and content callbacks through failed, showWhenLoaded and contentCallback, which all funnel
 * into post. post sets adState.value directly, so it must run on the main thread; start launches
 * on Dispatchers.Main.immediate for that. After release, post drops everything, so neither adState
 * nor callback changes again.
 */
package ixlevia.ad

import android.app.Activity
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Loads one full-screen ad and shows it as soon as it loads. Each SDK callback becomes an [AdEvent]
 * set on [adState] (the caller's LiveData) and passed to [callback].
 */
abstract class FullScreenAdLoader {
    /**
     * Replaced by the caller's LiveData in start, so events land in the LiveData the caller
     * observes.
     */
    var adState: MutableLiveData<AdEvent?> = MutableLiveData()
    var callback: ((AdEvent) -> Unit)? = null
    private var released = false

    protected fun start(adState: MutableLiveData<AdEvent?>, tag: String, adCounter: Int?, scope: CoroutineScope, request: (AdRequest) -> Unit) {
        this.adState = adState
        // If the caller is already on the main thread this runs before start returns; a cancelled
        // scope means no load at all.
        scope.launch(Dispatchers.Main.immediate) {
            Log.d(TAG, "$tag: loading (ads seen: $adCounter)")
            post(AdEvent.Loading)
            request(AdRequest.Builder().build())
        }
    }

    protected fun post(event: AdEvent) {
        if (released) return
        // setValue rather than postValue, so observers see every event in order, even ones fired
        // back to back.
        adState.value = event
        callback?.invoke(event)
    }

    protected fun failed(error: LoadAdError) {
        Log.w(TAG, "load failed: $error")
        post(AdEvent.Failed)
    }

    /** Reports Loaded, then shows the ad unless the activity is gone or the loader was released. */
    protected fun showWhenLoaded(activity: Activity, show: () -> Unit) {
        post(AdEvent.Loaded)
        if (released) return
        if (activity.isFinishing || activity.isDestroyed) post(AdEvent.NotAvailable) else show()
    }

    protected fun contentCallback() = object : FullScreenContentCallback() {
        override fun onAdShowedFullScreenContent() = post(AdEvent.Shown)
        override fun onAdFailedToShowFullScreenContent(adError: AdError) = post(AdEvent.ShowFailed)
        override fun onAdImpression() = post(AdEvent.Impression)
        override fun onAdClicked() = post(AdEvent.Clicked)
        override fun onAdDismissedFullScreenContent() = post(AdEvent.Closed)
    }

    /** Drops the callback and every later event; an ad still loading is not shown. */
    fun release() {
        released = true
        callback = null
    }

    private companion object {
        const val TAG = "Ads"
    }
}
