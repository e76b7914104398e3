/*
 * Handles taps on the main screen's buttons, with behaviour chosen by the integer action fixed at
 * construction. Action 0 warns about a missing connection, 1 shares a store link, and 2 and 3
 * refresh the fragment. Any other value fetches account info and opens a support contact. Every
 * branch works through the MainFragment passed in, reading its view model, binding and support
 * info on each tap. Opening a support link falls back from a contact URL or Telegram link to a
 * support URL, and each failure is reported to CrashReport.
 */
package ixlevia.ui.homei

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import dialogkit.DialogStyler
import dialogs.DialogFactory
import kotlinx.coroutines.launch
import senso.vpn.android.R
import ixlevia.checker.CrashReport

class MainButtonClickListener(
    private val fragment: MainFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> with(fragment) {
                // Only warn while not connected, i.e. disconnected, connecting or showing the start label.
                if (!((viewModel().connectionState.value !is MainViewModel.ConnectionState.Disconnected &&
                    viewModel().connectionState.value !is MainViewModel.ConnectionState.Connecting) &&
                   (binding!!.ivBase.text != getString(R.string.start) && binding!!.ivBase.text != "Starting..."))) {
                    // With no attached activity the let block is skipped, so no dialog is built.
                    activity?.let { context ->
                        val dialog = DialogFactory.create(context)
                        DialogStyler.setStyledTitle(dialog, "VPN", 18, ContextCompat.getColor(context, R.color.black))
                        DialogStyler.setStyledMessage(dialog, "You are not connected, please connect to the VPN and try again", ContextCompat.getColor(context, R.color.black))
                        DialogStyler.setDialogType(dialog, 3)
                        DialogStyler.applyStyle(dialog)
                        DialogStyler.setPositiveButton(dialog, "OK", true, null)
                    }
                }
            }
            1 -> {
                // Sharing runs only when the host is MainYashaActivity; otherwise the tap does
                // nothing. The shared text ends with the store URL plus the host's package name.
                if (fragment.activity is MainYashaActivity) {
                    val activity = fragment.activity as MainYashaActivity
                    activity.let { ctx ->
                        ("https://play.google.com/store/apps/details?id=" +
                            fragment.activity?.let { it.packageName }
                        ).let { text ->
                            Intent(Intent.ACTION_SEND).run {
                                type = "text/plain"
                                putExtra(
                                    "android.intent.extra.TEXT",
                                    "Senso VPN \nSuper Fast, secure VPN for privacy & content access!\nDownload directly!\n" + text
                                )
                                // The chooser has an empty title and is started from the host
                                // activity.
                                ctx.startActivity(Intent.createChooser(this, ""))
                            }
                        }
                    }
                }
            }
            // Actions 2 and 3 share the same refresh behaviour.
            2 -> fragment.refresh()
            3 -> fragment.refresh()
            else -> {
                // Account info loads in the view model's scope without being awaited, so the link
                // below opens while that work may still be running.
                fragment.viewModel.viewModelScope.launch { AccountInfoCoroutine(fragment)() }
                try {
                    // supportInfo() is read again at each use, so each value reflects the state at
                    // the time of that call.
                    val telegramId = fragment.supportInfo()?.telegramId
                    // A non-empty contact URL takes priority. A failure to open it is reported and
                    // shown as an error dialog, with no further fallback.
                    if (!fragment.supportInfo()?.contactUrl.isNullOrEmpty()) {
                        try {
                            fragment.startActivity(
                                Intent(Intent.ACTION_VIEW, Uri.parse(fragment.supportInfo()?.contactUrl))
                            )
                        } catch (e: Exception) {
                            CrashReport.recordException(e)
                            fragment.showErrorDialog()
                        }
                    } else {
                        // Without a contact URL the Telegram resolve link is tried; if that
                        // throws, the outer catch falls back to the support URL.
                        fragment.startActivity(
                            Intent(Intent.ACTION_VIEW, Uri.parse("tg://resolve?domain=$telegramId"))
                        )
                    }
                } catch (e: Exception) {
                    CrashReport.recordException(e)
                    try {
                        fragment.startActivity(
                            Intent(Intent.ACTION_VIEW, Uri.parse(fragment.supportInfo()?.supportUrl))
                        )
                    } catch (e: Exception) {
                        CrashReport.recordException(e)
                        // The error dialog appears here only after the support URL has also
                        // failed.
                        fragment.showErrorDialog()
                    }
                }
            }
        }
    }
}
