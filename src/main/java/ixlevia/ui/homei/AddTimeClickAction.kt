/*
 * Runs when the user asks for more session time. If no session start is stored, it clears the
 * start and extra time and disconnects. Otherwise it turns loading on and loads one ad of the type
 * the current server names, defaulting to rewarded. Each ad type has its own ad class, fallback ad
 * unit string and result handler, and every handler receives the same startTime.
 */
package ixlevia.ui.homei

import androidx.lifecycle.viewModelScope
import com.google.android.gms.ads.MobileAds
import kotlinx.coroutines.launch
import senso.vpn.android.R
import ixlevia.ad.AdManager
import ixlevia.ad.AppOpenAd
import ixlevia.ad.InterstitialAd
import ixlevia.checker.toLongOrZero

internal class AddTimeClickAction(
    private val fragment: MainFragment
) : () -> Unit {

    override fun invoke() {

        val startTime =
            fragment.prefs.startTime().toLongOrZero()

        // A start time of 0 after toLongOrZero counts as no active session, so stored times are
        // reset before disconnecting.
        if (startTime == 0L) {

            (fragment.activity as MainYashaActivity).showSnackbar("Not available! please try later.")
            fragment.prefs.setStartTime(0L)
            fragment.prefs.setExtraTime(0L)
            fragment.disconnect("btnAddTime")
            return

        }

        // Loading is switched on before the ad request, and DelayedUnavailableToast runs at the
        // same time in the view model's scope.
        fragment.viewModel.setLoading(true)
        fragment.viewModel.viewModelScope.launch {
            DelayedUnavailableToast(fragment).run()
        }

        // If the fragment has no activity, the method returns here with loading still on.
        val activity = fragment.activity ?: return

        // The completion listener is empty, so loading continues without waiting for SDK
        // initialisation.
        MobileAds.initialize(activity) {}

        val adunit = fragment.currentServer?.addTimeAdUnit

        val adtype = fragment.currentServer?.addTimeAdType
            ?: fragment.getString(R.string.rewarded)

        // An adtype that matches none of the appopen, interstitial or rewarded strings loads no ad
        // at all.
        if (adtype == fragment.getString(R.string.appopen)) {

            val appOpenAd = AppOpenAd(
                activity,
                fragment.prefs
            )

            appOpenAd.load(
                adunit
                    ?: fragment.getString(R.string.app_open_addtime_id),
                activity,
                fragment.viewModel.adState,
                fragment.prefs.adCounter(),
                fragment.viewModel.viewModelScope
            )

            // The app open and interstitial paths attach their own timer handlers instead of
            // AddTimeAdCallback.
            appOpenAd.callback = AppOpenAdResultTimerHandler(startTime, fragment)

        }

        if (adtype == fragment.getString(R.string.interstitial)) {

            val interstitialAd = InterstitialAd(
                activity,
                fragment.prefs
            )

            interstitialAd.load(
                adunit
                    ?: fragment.getString(R.string.interstitial_addtime_id),
                activity,
                fragment.viewModel.adState,
                fragment.prefs.adCounter(),
                "4- connected",
                fragment.viewModel.viewModelScope
            )

            interstitialAd.callback = InterstitialAdResultTimerHandler(startTime, fragment)

        }

        if (adtype == fragment.getString(R.string.rewarded)) {

            val adManager = AdManager(
                activity,
                fragment.prefs
            )

            adManager.load(
                adunit
                    ?: fragment.getString(R.string.reward_addtime_id),
                activity,
                fragment.viewModel.adState,
                fragment.prefs.adCounter(),
                "1- connected app open",
                fragment.viewModel.viewModelScope,
                true
            )

            // AddTimeAdCallback grants time only on a Rewarded event, which comes from this
            // rewarded path.
            adManager.callback = AddTimeAdCallback(startTime, fragment)

        }

    }

}
