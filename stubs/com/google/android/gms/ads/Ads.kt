// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): no network and no UI. Loads
// succeed at once (callback posted on the main looper; MobileAds.failLoads = true makes them fail
// with "No fill"); show() reports showed, impression, the reward (rewarded kinds), then dismissed.
package com.google.android.gms.ads

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.android.gms.tasks.onMain

object MobileAds {
    const val ERROR_DOMAIN = "com.google.android.gms.ads"
    /** Test switch: when true every load reports onAdFailedToLoad. */
    @JvmField var failLoads = false

    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        onMain { listener.onInitializationComplete(InitializationStatus()) }
    }

    internal fun <A> load(callback: AdLoadCallback<A>, make: () -> A) = onMain {
        if (failLoads) callback.onAdFailedToLoad(LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", ERROR_DOMAIN))
        else callback.onAdLoaded(make())
    }
}

class AdRequest private constructor() {
    class Builder { fun build() = AdRequest() }
    companion object { const val ERROR_CODE_NO_FILL = 3 }
}

open class AdError(private val code: Int, private val message: String, private val domain: String) {
    override fun toString() = "AdError(code=$code, message=$message, domain=$domain)"
}

class LoadAdError(code: Int, message: String, domain: String) : AdError(code, message, domain)

abstract class AdLoadCallback<AdT> {
    open fun onAdLoaded(ad: AdT) {}
    open fun onAdFailedToLoad(adError: LoadAdError) {}
}

abstract class FullScreenContentCallback {
    open fun onAdClicked() {}
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
    open fun onAdImpression() {}
    open fun onAdShowedFullScreenContent() {}
}

/** The common part of the stand-in's full-screen ads: each can be shown once. */
abstract class FullScreenAd internal constructor() {
    var fullScreenContentCallback: FullScreenContentCallback? = null
    private var shown = false

    fun setImmersiveMode(immersiveModeEnabled: Boolean) {}

    internal fun present(activity: Activity, earned: (() -> Unit)? = null) {
        val first = !shown
        shown = true
        onMain {
            val cb = fullScreenContentCallback
            if (!first) {
                cb?.onAdFailedToShowFullScreenContent(AdError(1, "The ad has already been shown.", MobileAds.ERROR_DOMAIN))
                return@onMain
            }
            cb?.onAdShowedFullScreenContent()
            cb?.onAdImpression()
            earned?.invoke()
            cb?.onAdDismissedFullScreenContent()
        }
    }
}

/** A banner slot; no layout here holds one. */
class AdView(context: Context) : FrameLayout(context)
