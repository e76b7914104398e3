/*
 * Applies a fetched config response to the main activity. It stops the pending config job, toggles
 * the pre-today animation and stores the base URLs. While isPolicyAccepted is false, it also
 * builds message or update dialogs with DialogFactory and DialogStyler, and it may request an
 * integrity token. The flag is set on that first pass, so later responses only refresh the
 * animation and the URLs.
 */
package ixlevia.ui.homei

import android.view.View
import androidx.core.content.ContextCompat
import app.v2ray.GetConfigRes
import dialogkit.DialogStyler
import dialogs.DialogFactory
import senso.vpn.android.R
import java.util.Locale

internal class ConfigResponseHandler(private val activity: MainYashaActivity) : (GetConfigRes?) -> Unit {
    override fun invoke(response: GetConfigRes?) {
        // A null response, or one without Android settings, leaves everything untouched, including
        // configJob.
        val responseNotNull = response ?: return
        val androidSettings = responseNotNull.android ?: return

        activity.configJob?.cancel()
        activity.configJob = null

        // ----------------- Preloader / Pre-Today display -----------------
        if (androidSettings.showPreToday == true) {
            // Elvis binds tighter than >, so this reads (count or 0) > 0. A null or zero count
            // with ads enabled shows the animation, while a count of 3 hides it.
            val shouldShowAnimation = !(androidSettings.preTodayCount ?: 0 > 0) && androidSettings.adsEnabled == true
            if (shouldShowAnimation) {
                activity.binding.laPreToday.apply {
                    visibility = View.VISIBLE
                    if (!androidSettings.preTodayAnimation.isNullOrEmpty()) {
                        setAnimationFromJson(androidSettings.preTodayAnimation)
                    }
                }
            } else {
                activity.binding.laPreToday.visibility = View.GONE
            }
        }

        // ----------------- Base URL -----------------
        with(activity.preferences()) {
            // Writes this response's base URL under the B_URL key before any saved update URL is
            // applied below.
            putValue(sharedPreferences, "B_URL", androidSettings.baseUrl)
        }

        // ----------------- Update URL -----------------
        activity.preferences().configData?.updateUrl?.let { newUpdateUrl ->
            activity.preferences().setBaseUrl(newUpdateUrl)
        }

        // ----------------- Show Alerts -----------------
        if (!activity.isPolicyAccepted) {
            // The flag is set before any dialog is built, so this alert and auto-update section
            // runs once while the flag stays true.
            activity.isPolicyAccepted = true
            // Only an explicit false takes this path. Null or true falls through to the optional
            // message and update dialogs.
            if (androidSettings.showTitleDialog == false) {
                val dialog = DialogFactory.create(activity)
                DialogStyler.setStyledTitle(dialog, activity.getString(R.string.app_name),18,ContextCompat.getColor(activity, R.color.black))
                val message = androidSettings.message.toString()
                DialogStyler.setStyledMessage(dialog, message,ContextCompat.getColor(activity, R.color.black))
                DialogStyler.setDialogType(dialog, 2)
                DialogStyler.applyStyle(dialog)
                val button = activity.getString(R.string.global_ok)
                // Pressing OK finishes the activity, and with cancelling turned off the dialog
                // offers no other way out.
                DialogStyler.setPositiveButton(dialog, button, true, { activity.finish() })
                dialog.setCancelable(false)
            }else {
                if (!androidSettings.message.isNullOrEmpty()) {
                    DialogFactory.create(activity).apply {
                        DialogStyler.setStyledTitle(this, activity.getString(R.string.app_name),18,ContextCompat.getColor(activity, R.color.black))
                        DialogStyler.setStyledMessage(this, androidSettings.message.toString(),ContextCompat.getColor(activity, R.color.black))
                        DialogStyler.setDialogType(this, 2)
                        DialogStyler.applyStyle(this)
                        DialogStyler.setPositiveButton(this, activity.getString(R.string.global_ok), true, null)
                        setCancelable(true)
                    }
                }

                // minVersion is checked first, so when both values exceed 39 only this
                // store-or-website dialog is built. The later branch needs minVersion to be null
                // or at most 39.
                if (androidSettings.minVersion != null && androidSettings.minVersion > 39) {
                    val dialog = DialogFactory.create(activity)
                    DialogStyler.setStyledTitle(dialog, activity.getString(R.string.global_update),18,ContextCompat.getColor(activity, R.color.black))
                    DialogStyler.setStyledMessage(dialog, activity.getString(R.string.app_new_application_update_is_available),ContextCompat.getColor(activity, R.color.black))
                    DialogStyler.setDialogType(dialog, 2)
                    DialogStyler.applyStyle(dialog)
                    DialogStyler.setPositiveButton(dialog, "Google", false, { activity.openPlayStore() })
                    DialogStyler.setNegativeButton(dialog, "Website", false) { activity.openWebsite() }
                    dialog.setCancelable(false)
                } else if (androidSettings.latestVersion != null && androidSettings.latestVersion > 39) {
                    val dialog = DialogFactory.create(activity)
                    DialogStyler.setStyledTitle(dialog, activity.getString(R.string.global_update),18,ContextCompat.getColor(activity, R.color.black))
                    DialogStyler.setStyledMessage(dialog, activity.getString(R.string.app_new_application_update_is_available),ContextCompat.getColor(activity, R.color.black))
                    DialogStyler.setDialogType(dialog, 2)
                    DialogStyler.applyStyle(dialog)
                    val updateButton = activity.getString(R.string.update)
                    DialogStyler.setPositiveButton(dialog, updateButton, true, { activity.openPlayStore() })
                    DialogStyler.setNegativeButton(dialog, activity.getString(R.string.remind_me_later), true) { }
                }
            }

            // ----------------- Auto update -----------------
            if (androidSettings.showUpdate == true) {
                val lastUpdateDate = activity.preferences().sharedPreferences.getLong("LAST_UPDATE_DATE", 0L)
                val updateUrl = activity.preferences().getUpdateUrl()
                // A missing update time or a missing saved URL both clear the URL and request a
                // fresh integrity token.
                if (lastUpdateDate == 0L || updateUrl == null) {
                    activity.preferences().setUpdateUrl(null)
                    MainYashaActivity.requestIntegrityToken(activity)
                } else {
                    // A saved URL containing "error" in any letter case is discarded and requested
                    // again, however old it is.
                    if (updateUrl.lowercase(Locale.ROOT).contains("error")) {
                        activity.preferences().setUpdateUrl(null)
                        MainYashaActivity.requestIntegrityToken(activity)
                        return
                    }
                    val duration = System.currentTimeMillis() - lastUpdateDate
                    val config = activity.preferences().configData
                    // Without config data the period defaults to 1,800,000 ms, which is thirty
                    // minutes. For example, an update made 20 minutes ago gives 1,200,000 ms, so
                    // no new request is made.
                    val askUpdatePeriod = config?.timeoutMs ?: 1800000L
                    if (duration >= askUpdatePeriod) {
                        activity.preferences().setUpdateUrl(null)
                        MainYashaActivity.requestIntegrityToken(activity)
                    }
                }
            }
        }
    }
}
