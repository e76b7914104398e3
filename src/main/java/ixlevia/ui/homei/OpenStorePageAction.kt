/*
 * Opens the app's own store listing. The URL is built from activity.packageName on each invoke, so
 * it always names the running package.
 */
package ixlevia.ui.homei

import android.content.Intent
import android.net.Uri

internal class OpenStorePageAction(private val activity: MainYashaActivity) : () -> Unit {
    /**
     * Throws ActivityNotFoundException if no installed app can view this URL.
     */
    override fun invoke() = activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${activity.packageName}")))
}
