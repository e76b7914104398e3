/*
 * Callback that opens the app's store listing, built from its package name, through an ACTION_VIEW
 * intent.
 */
package ixlevia.ui.homei

import android.content.Intent
import android.net.Uri

private class RateAppAction(private val activity: MainYashaActivity) : Function0<kotlin.Unit> {
    override fun invoke() {
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store/apps/details?id=${activity.packageName}")
        )
        activity.startActivity(intent)
    }
}
