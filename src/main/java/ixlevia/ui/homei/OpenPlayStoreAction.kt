/*
 * Opens the app's store details page. The host activity's package name fills the id query
 * parameter, and the fragment starts an ACTION_VIEW intent.
 */
package ixlevia.ui.homei

import android.content.Intent
import android.net.Uri

internal class OpenPlayStoreAction(private val fragment: MainFragment) : () -> Unit {
    override fun invoke() {
        val appPackageName = fragment.activity?.packageName
        val playStoreUri =
            Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")

        val intent = Intent(Intent.ACTION_VIEW, playStoreUri)
        fragment.startActivity(intent)
    }
}
