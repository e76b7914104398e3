/*
 * A bottom sheet fragment whose dialog is a BottomSheetCountryDialog built with the fragment's
 * theme and which observes configsView from a MainViewModel scoped to the host activity.
 */
package ixlevia.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import databinding.BottomSheetCountryBinding
import senso.vpn.android.R
import ixlevia.checker.observeLatest
import ixlevia.ui.homei.MainViewModel

class BottomSheetCountry : HiltBottomSheetFragment<BottomSheetCountryBinding>() {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    override val layoutRes: Int = R.layout.bottom_sheet_country
    override val dialogTheme: Pair<Int, Int>
        get() = 0 to R.style.BottomSheetDialog_Small

    /**
     * activityViewModels returns the activity's instance, so this sheet shares that view model's
     * state with the activity.
     */
    private val viewModel by activityViewModels<MainViewModel>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetCountryDialog(requireContext(), theme)
    }

    override fun observeData() {
        observeLatest(viewModel.configsView) {
        }
    }

}
