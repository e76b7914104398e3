/*
 * Clears the connected flag, stops the V2Ray service, finishes every activity in the task, then
 * ends the process.
 */
package ixlevia.ui.homei

import ang.service.V2RayController

class ExitAppAction(private val activity: MainYashaActivity) : () -> Unit {
    override fun invoke() {
        activity.preferences().isVpnConnected = false
        V2RayController.stop()
        activity.finishAffinity()
        System.exit(0)
        activity.finish()
    }
}
