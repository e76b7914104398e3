/*
 * Applies a config response to MainFragment's views, and a null response or null android config
 * counts as having no config. It sets the ad notices, the main button, the profile downloader, the
 * plan and premium panels and the offer image. When remaining days are positive it also refreshes
 * selection, reschedules the disconnect worker and stops the session timers. Otherwise it may
 * disconnect, based on the previously stored config. It then saves the config and sets the bottom
 * sheet, so it must run while the fragment's binding is set.
 */
package ixlevia.ui.homei

import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import app.v2ray.ConfigData
import app.v2ray.GetConfigRes
import ixlevia.checker.recordException

internal class ConfigUiUpdater(private val fragment: MainFragment) : (GetConfigRes?) -> Unit {
    override fun invoke(res: GetConfigRes?) {
        // The non-null assertion throws if this runs while the fragment has no binding, such as
        // after its view is gone.
        val binding = fragment.binding!!
        val config: ConfigData? = res?.android
        if (config != null) {
            // Only an explicit true enables the notices, so a null adsEnabled hides them like
            // false does; they also stay hidden once the connection is FullConnected.
            if (config.adsEnabled == true && fragment.viewModel.connectionState.value !is MainViewModel.ConnectionState.FullConnected) {
                binding.tvAdMsg.setVisibility(View.VISIBLE)
                binding.tvAdMsgEn.setVisibility(View.VISIBLE)
            } else {
                binding.tvAdMsg.setVisibility(View.GONE)
                binding.tvAdMsgEn.setVisibility(View.GONE)
            }
        } else {
            binding.tvAdMsg.setVisibility(View.GONE)
            binding.tvAdMsgEn.setVisibility(View.GONE)
        }
        // This runs after the config check so the stored preference overrides it: with adsEnabled
        // true while disconnected but adsDisabled true, the notices end up GONE.
        if (fragment.prefs.adsDisabled == true) {
            binding.tvAdMsg.setVisibility(View.GONE)
            binding.tvAdMsgEn.setVisibility(View.GONE)
        }
        // Only an explicit false hides the button, and INVISIBLE keeps its layout space; no branch
        // here makes it visible again.
        if (config != null && config.buttonVisible == false) {
            binding.clBtn.setVisibility(View.INVISIBLE)
        }
        if (config != null && config.profileDownloadEnabled == true) {
            binding.profileDownloader.setVisibility(View.VISIBLE)
        } else {
            binding.profileDownloader.setVisibility(View.GONE)
        }
        val days = config?.remainingDays
        // Null, zero or negative days take the else branch; for example 5 days shows the plan
        // panel and hides the premium and wait panels.
        if (days != null && days > 0) {
            binding.clPremium.setVisibility(View.GONE)
            binding.clPlan.setVisibility(View.VISIBLE)
            binding.llWait.setVisibility(View.GONE)
            fragment.viewModel.refreshSelection()
            // The worker is cancelled first so that at most the one scheduled next is pending; a
            // null serverActive counts as active and still schedules it.
            fragment.cancelDisconnectWorker()
            val activity = fragment.getActivity()
            if (activity != null) {
                activity.invalidateOptionsMenu()
            }
            val shouldSchedule = config?.serverActive != false
            if (shouldSchedule) {
                fragment.scheduleDisconnectWorker(true)
            }
            // When fully connected, both timers are cancelled and their references cleared, so
            // neither keeps ticking against the hidden timer row.
            if (fragment.viewModel.connectionState.value is MainViewModel.ConnectionState.FullConnected) {
                binding.llTimer.setVisibility(View.GONE)
                binding.llPremiumBottom.setVisibility(View.VISIBLE)
                val timer = fragment.sessionTimer
                if (timer != null) {
                    timer.cancel()
                }
                fragment.sessionTimer = null
                val timer2 = fragment.addTimeTimer
                if (timer2 != null) {
                    timer2.cancel()
                }
                fragment.addTimeTimer = null
            }
            MainFragment.updateSubscriptionText(fragment)
            val remaining = config?.remainingDays
            // The threshold is 10 days: 9 shows the recharge button and 10 hides it.
            if (remaining != null && remaining >= 10) {
                binding.btnReCharge.setVisibility(View.GONE)
            } else {
                binding.btnReCharge.setVisibility(View.VISIBLE)
            }
        } else {
            // The config stored earlier had positive days while the current one does not, so the
            // timestamp is reset to 0 and the session is disconnected.
            val stored = fragment.preferencesManager.configData
            if (stored != null) {
                val storedDays = stored.remainingDays
                if (storedDays != null && storedDays > 0) {
                    fragment.prefs.timestamp = 0L
                    fragment.disconnect("mdr")
                }
            }
            val status = fragment.viewModel.serverStatus.value
            // Only an explicit true refreshes the selection; false or null clears the selection
            // lock instead.
            if (status == true) {
                fragment.viewModel.refreshSelection()
            } else {
                fragment.viewModel.selectionLocked = false
            }
            // An explicit false hides both panels, while a null config or a null or true
            // planActive shows the premium panel.
            if (config?.planActive == false) {
                binding.clPlan.setVisibility(View.GONE)
                binding.clPremium.setVisibility(View.GONE)
            } else {
                binding.clPremium.setVisibility(View.VISIBLE)
            }
        }
        // Any exception thrown while setting up the image load hides the offer image and is
        // recorded rather than propagated.
        try {
            if (config?.offerImageUrl != null) {
                binding.ivOffer.setVisibility(View.VISIBLE)
                val activity2 = fragment.getActivity()
                if (activity2 != null) {
                    val url = config?.offerImageUrl
                    // Converts 12 dp to whole pixels with the system display metrics, so a density
                    // of 2.0 gives a 24 px corner radius.
                    val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12.0f, Resources.getSystem().getDisplayMetrics()).toInt()
                    Glide.with(activity2).load(url).apply(RequestOptions().transform(RoundedCorners(px))).into(binding.ivOffer)
                }
            } else {
                binding.ivOffer.setVisibility(View.GONE)
            }
        } catch (e: Exception) {
            binding.ivOffer.setVisibility(View.GONE)
            recordException(e)
        }
        val prefs = fragment.prefs
        val sharedPrefs = prefs.sharedPreferences
        // The config is written under "CONFIG" on every call, including when it is null, after the
        // views have been updated.
        prefs.putValue(sharedPrefs, "CONFIG", config)
        if (config != null && config.bottomSheetVisible == true) {
            binding.bottomSheet.rootLayout.setVisibility(View.VISIBLE)
        } else {
            binding.bottomSheet.rootLayout.setVisibility(View.GONE)
        }
    }
}
