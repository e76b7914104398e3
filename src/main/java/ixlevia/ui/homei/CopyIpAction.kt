/*
 * Callback that shows a copied toast and then copies the fragment's current server IP, as text, to
 * the clipboard through copyToClipboard.
 */
package ixlevia.ui.homei

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import senso.vpn.android.R
import ixlevia.checker.copyToClipboard

internal class CopyIpAction(
    private val activity: FragmentActivity,
    private val fragment: MainFragment
) : Function0<kotlin.Unit> {
    override fun invoke() {
        Toast.makeText(activity, fragment.getString(R.string.copied), Toast.LENGTH_SHORT).show()
        val ip = fragment.currentServer?.ip.toString()
        copyToClipboard(activity, ip)
    }
}
