package ixlevia.ui.homei

/**
 * Callback that tells the activity to load its default URL.
 */
internal class ActivityRefreshAction(
    private val activity: MainYashaActivity
) : () -> Unit {
    override fun invoke() {
        // Holds the activity itself, so it lives as long as this callback.
        activity.loadDefaultUrl()
    }
}
