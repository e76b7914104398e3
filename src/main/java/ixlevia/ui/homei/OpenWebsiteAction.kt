package ixlevia.ui.homei

import android.content.Intent
import android.net.Uri

/**
 * Opens the current server's website URL, if it has one, with a view intent.
 */
private class OpenWebsiteAction(private val activity: MainYashaActivity) : Function0<kotlin.Unit> {
    override fun invoke() {
        val url = activity.viewModel.selectedConfig.value?.websiteUrl ?: return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        activity.startActivity(intent)
    }
}
