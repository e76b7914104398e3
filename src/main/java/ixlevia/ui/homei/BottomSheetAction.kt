package ixlevia.ui.homei

import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * If the sheet is collapsed and no connection is active or in progress, expand the
 * sheet;  if it is expanded, collapse it.
 */
internal class BottomSheetAction(
    private val fragment: MainFragment
) : () -> Unit {
    override fun invoke() {
        // Any state value other than 4 or 3 leaves the sheet unchanged.
        if (fragment.bottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
            // Expanding is blocked while connected, connecting or testing a server. Collapsing is
            // never blocked.
            if (fragment.preferencesManager.isVpnConnected != true &&
                fragment.viewModel.connectionState.value !is MainViewModel.ConnectionState.FullConnected &&
                fragment.viewModel.connectionState.value !is MainViewModel.ConnectionState.Connected &&
                fragment.viewModel.connectionState.value !is MainViewModel.ConnectionState.Connecting &&
                !fragment.viewModel.isTesting
            ) {
                fragment.bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        } else if (fragment.bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            fragment.collapseBottomSheet()
        }
    }
}
