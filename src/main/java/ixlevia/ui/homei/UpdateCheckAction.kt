package ixlevia.ui.homei

import android.view.View

/**
 * If no connection is active or in progress, shows the config progress, connects with
 * the "upd" config and collapses the bottom sheet.
 */
internal class UpdateCheckAction(
    private val fragment: MainFragment
) : kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        val main = fragment
        // A null isConnected() counts as not connected. Nothing happens while connected,
        // connecting or testing a server.
        if (main.preferencesManager.isVpnConnected != true &&
            main.viewModel.connectionState.value !is MainViewModel.ConnectionState.FullConnected &&
            main.viewModel.connectionState.value !is MainViewModel.ConnectionState.Connected &&
            main.viewModel.connectionState.value !is MainViewModel.ConnectionState.Connecting &&
            !main.viewModel.isTesting
        ) {
            // The progress bar and flags are set before connect, so they are already in place when
            // connect runs.
            main.binding!!.pbCurrentConfig.visibility = View.VISIBLE
            main.isUpdating = true
            main.viewModel.vpnPending = false
            main.viewModel.connect("upd", true)
            main.collapseBottomSheet()
        }
    }
}
