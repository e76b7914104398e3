package ixlevia.ui.homei

/**
 * If the sheet is collapsed and no connection is active or in progress, expand the
 * sheet;  if it is expanded, collapse it.
 */
internal class BottomSheetAction(
    private val fragment: MainFragment
) : () -> Unit {
    override fun invoke() {
        val v = fragment
        // Any state value other than 4 or 3 leaves the sheet unchanged.
        if (v.bottomSheetBehavior.state == 4) {
            // Expanding is blocked while connected, connecting or testing a server. Collapsing is
            // never blocked.
            if (v.preferencesManager.isVpnConnected != true &&
                v.viewModel.connectionState.value !is MainViewModel.ConnectionState.FullConnected &&
                v.viewModel.connectionState.value !is MainViewModel.ConnectionState.Connected &&
                v.viewModel.connectionState.value !is MainViewModel.ConnectionState.Connecting &&
                !v.viewModel.isTesting
            ) {
                v.bottomSheetBehavior.state = 3
            }
        } else if (v.bottomSheetBehavior.state == 3) {
            v.collapseBottomSheet()
        }
    }
}
