/*
 * Opens the app's support channel from the activity. It uses a Telegram resolve link when the
 * stored config has a non-empty telegramId, and the config's support URL otherwise. Every failure
 * is reported to CrashReport. A failed Telegram launch falls back to the support URL, and a failed
 * support URL shows the error dialog.
 */
package ixlevia.ui.homei

import android.content.Intent
import android.net.Uri
import ixlevia.checker.CrashReport

class SupportLinkOpener(private val activity: MainYashaActivity) : () -> Unit {
    override fun invoke() {
        with(activity) {
            try {
                val config = preferences().configData
                val telegramId = config?.telegramId
                if (!telegramId.isNullOrEmpty()) {
                    startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse("tg://resolve?domain=$telegramId"))
                    )
                } else {
                    // Failures here are handled locally, so the outer catch sees only errors from
                    // reading the config or opening Telegram.
                    try {
                        startActivity(
                            Intent(Intent.ACTION_VIEW, Uri.parse(preferences().configData?.supportUrl))
                        )
                    } catch (e: Exception) {
                        CrashReport.recordException(e)
                        showErrorDialog()
                    }
                }
            } catch (e: Exception) {
                CrashReport.recordException(e)
                // Fall back to the support URL when Telegram cannot be opened.
                try {
                    startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse(preferences().configData?.supportUrl))
                    )
                } catch (e: Exception) {
                    CrashReport.recordException(e)
                    showErrorDialog()
                }
            }
        }
    }
}
