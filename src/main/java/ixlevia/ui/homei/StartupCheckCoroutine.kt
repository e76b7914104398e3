/*
 * Watches startup in three timed steps, at 15 s, 17 s and 27 s after run begins. Each step treats
 * the app as fine if the preferences say connected, if the state is FullConnected, Connected or
 * Connecting, or if a start is in progress. Recovery acts only while no server is selected. The
 * first step marks the view model not busy and stops the service. The second cancels work and
 * loads the default URL. The last cancels again, stops the service and builds an error dialog.
 */
package ixlevia.ui.homei

import androidx.core.content.ContextCompat
import ang.service.V2RayController
import dialogkit.DialogStyler
import dialogs.DialogFactory
import kotlinx.coroutines.delay
import senso.vpn.android.R
import ixlevia.ui.homei.MainViewModel.ConnectionState

class StartupCheckCoroutine(private val activity: MainYashaActivity) {
    suspend fun run() {

        // If the first check finds a connection or a start, the whole coroutine ends here and no
        // later step runs.
        delay(15000)
        if (activity.preferences().isVpnConnected == true || activity.mainViewModel.connectionState.value is ConnectionState.FullConnected || activity.mainViewModel.connectionState.value is ConnectionState.Connected || activity.mainViewModel.connectionState.value is ConnectionState.Connecting || activity.mainViewModel.isStarting) {
        } else {
            // With a server selected, this step skips the stop, but the 2 s wait below still
            // follows.
            if (activity.mainViewModel.selectedConfig.value == null) {
                activity.mainViewModel.mutableBusy.postValue(false)
                V2RayController.stop()
            }
            // The second check returns early on a connection or a start, which also skips the 10 s
            // step.
            delay(2000)
            if (activity.preferences().isVpnConnected == true) {
                return
            } else if (activity.mainViewModel.connectionState.value is ConnectionState.FullConnected || activity.mainViewModel.connectionState.value is ConnectionState.Connected || activity.mainViewModel.connectionState.value is ConnectionState.Connecting || activity.mainViewModel.isStarting) {
                return
            } else {
                // The default URL is loaded only when nothing is selected. With a selection,
                // control goes on to the final wait.
                if (activity.mainViewModel.selectedConfig.value == null) {
                    activity.mainViewModel.cancelAll("4000")
                    activity.loadDefaultUrl()
                }
            }

            // This is the last wait; the check below runs 27 s after run began.
            delay(10000)
            if (activity.preferences().isVpnConnected == true) {
            } else if (activity.mainViewModel.connectionState.value is ConnectionState.FullConnected || activity.mainViewModel.connectionState.value is ConnectionState.Connected || activity.mainViewModel.connectionState.value is ConnectionState.Connecting || activity.mainViewModel.isStarting) {
            } else {
                // Still no connection: stop the service and offer a retry or exit
                if (activity.mainViewModel.selectedConfig.value == null) {
                    activity.mainViewModel.cancelAll("10000")
                    V2RayController.stop()
                    val dialog = DialogFactory.create(activity)
                    DialogStyler.setStyledTitle(dialog, activity.getString(R.string.error_title), 18, ContextCompat.getColor(activity, R.color.black))
                    // The message joins the generic error text and the view model's lastLog with
                    // "- ".
                    DialogStyler.setStyledMessage(
                        dialog,
                        "${activity.getString(R.string.something_is_wrong_please_try_later)}- ${activity.mainViewModel.lastLog}",
                        ContextCompat.getColor(activity, R.color.black)
                    )
                    DialogStyler.setDialogType(dialog, 4)
                    DialogStyler.applyStyle(dialog)
                    // Try again runs ActivityRefreshAction; try later exits the whole app, and the dialog
                    // cannot be dismissed without choosing one.
                    DialogStyler.setPositiveButton(dialog, activity.getString(R.string.try_again), true, ActivityRefreshAction(activity))
                    DialogStyler.setNegativeButton(dialog, activity.getString(R.string.try_later), false, ExitAppAction(activity))
                    dialog.setCancelable(false)
                }
            }
        }
    }
}
