/*
 * Switches to another server: it flags a pending connect, calls disconnect, then calls
 * connectAfterDelay with profile.
 */
package ixlevia.ui.homei

import app.v2ray.V2rayConfig

internal class SwitchServerAction(
    private val fragment: MainFragment,
    private val profile: V2rayConfig
) : Function0<kotlin.Unit> {
    override fun invoke() {
        // Set before disconnect(), so it is already true during the disconnect and the delayed
        // connect.
        fragment.isPendingConnect = true
        fragment.disconnect()
        fragment.connectAfterDelay(profile)
    }
}
