/*
 * Zero-argument callback that calls the fragment's openSupportLink each time it runs.
 */
package ixlevia.ui.homei

internal class OpenSupportLinkAction(private val fragment: MainFragment) : () -> Unit {
    override fun invoke() {
        // Opens the support link. Nothing is reloaded here.
        fragment.openSupportLink()
    }
}
