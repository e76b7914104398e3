/*
 * Shows a short "copied" toast, then copies the selected config's IP to the clipboard.
 */
package ixlevia.ui.homei

import android.widget.Toast
import senso.vpn.android.R
import ixlevia.checker.copyToClipboard

internal class CopyToClipboardAction(
    private val activity: MainYashaActivity
) : () -> Unit {

    override fun invoke() {

        Toast.makeText(
            activity,
            activity.getString(R.string.copied),
            Toast.LENGTH_SHORT
        ).show()

        // With no selected config, the safe call yields null and toString() copies the text
        // "null".
        copyToClipboard(
            activity,
            activity.getMainViewModel().selectedConfig.value?.ip.toString()
        )

    }

}
