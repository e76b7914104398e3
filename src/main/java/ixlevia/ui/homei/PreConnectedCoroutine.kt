/*
 * After a 100 ms pause, decides whether the connection may go on or must still wait for an
 * interstitial ad. It waits when the server is unknown or its ad flag is not explicitly false, and
 * the ad has been neither handled nor skipped. While waiting, it goes on only if the ad is already
 * loaded; otherwise it hands off to showInterstitialAd and stops. When it goes on, it marks the ad
 * shown, drops the wait timer and sets adHandled. It then finishes an auto-connect through
 * onConnected or starts the connect job.
 */
package ixlevia.ui.homei

import kotlinx.coroutines.delay
import ixlevia.ad.AdEvent
import ixlevia.ui.homei.MainViewModel.ConnectionState

internal suspend fun preConnectedCoroutine(
    fragment: MainFragment,
    isAutoConnect: Boolean?,
    state: ConnectionState.Connected
) {
    delay(100L)

    // Returns without any state change if the fragment is detached.
    val activity = fragment.activity ?: return
    val currentServer = fragment.currentServer

    // A null isAdEnabled counts as enabled. For example, a null flag with adHandled and adSkipped
    // both false gives shouldWait = true.
    val shouldWait = (currentServer == null || currentServer.isAdEnabled != false) &&
                     !fragment.adHandled &&
                     !fragment.adSkipped

    if (shouldWait) {
        val adManager = fragment.adManager
        val adLoaded = adManager?.adState?.value == AdEvent.Loaded

        if (!adLoaded) {
            fragment.showInterstitialAd(activity, isAutoConnect, state, null, true)
            return
        }
    }

    // Ad loaded or conditions met - proceed with connection
    fragment.adManager?.adState?.value = AdEvent.Shown
    fragment.adWaitTimer?.cancel()
    fragment.adWaitTimer = null
    fragment.adHandled = true

    if (isAutoConnect == true) {
        fragment.onConnected("")
    } else {
        fragment.startConnectJob(state)
    }
}
