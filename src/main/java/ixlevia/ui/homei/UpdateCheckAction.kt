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
        // A null isConnected() counts as not connected. Nothing happens while connected,
        // connecting or testing a server.
        if (fragment.preferencesManager.isVpnConnected != true &&
            fragment.viewModel.connectionState.value !is MainViewModel.ConnectionState.FullConnected &&
            fragment.viewModel.connectionState.value !is MainViewModel.ConnectionState.Connected &&
            fragment.viewModel.connectionState.value !is MainViewModel.ConnectionState.Connecting &&
            !fragment.viewModel.isTesting
        ) {
            // The progress bar and flags are set before connect, so they are already in place when
            // connect runs.
            fragment.binding!!.pbCurrentConfig.visibility = View.VISIBLE
            fragment.isUpdating = true
            fragment.viewModel.vpnPending = false
            fragment.viewModel.connect("upd", true)
            fragment.collapseBottomSheet()
        }
    }
}
