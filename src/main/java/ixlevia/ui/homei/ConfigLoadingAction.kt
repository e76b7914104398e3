/*
 * Starts a config refresh through connect when the selection is not enabled and no connection is
 * established or in progress, and locks the connect control while it runs.
 */
package ixlevia.ui.homei

import android.view.View

internal class ConfigLoadingAction(
    private val fragment: MainFragment
) : () -> Unit {

    override fun invoke() {
        // Every condition must hold; a connected, full-connected or connecting state, or the
        // isConnecting flag, leaves the UI untouched.
        val shouldStart = fragment.selection.isEnabled != true &&
                fragment.viewModel.connectionState.value !is MainViewModel.ConnectionState.FullConnected &&
                fragment.viewModel.connectionState.value !is MainViewModel.ConnectionState.Connected &&
                fragment.viewModel.connectionState.value !is MainViewModel.ConnectionState.Connecting &&
                !fragment.viewModel.isConnecting

        if (shouldStart) {
            // The spinner and currentConfigLoading mark the refresh as in flight before connect is
            // called.
            fragment.binding!!.pbCurrentConfig.visibility = View.VISIBLE
            fragment.currentConfigLoading = true
            fragment.binding!!.cbConnectType.isClickable = false
            fragment.binding!!.cbConnectType.isEnabled = false
            fragment.viewModel.vpnPending = false
            fragment.viewModel.connect("upd", true)
            fragment.collapseBottomSheet()
        }
    }
}
