/*
 * Updates which server group is selected in the view model's list after a group is tapped.
 */
package ixlevia.ui.homei

import ixlevia.dialog.V2rayAdapterModel
import ixlevia.dialog.V2rayItem

internal class ServerListUpdater(private val fragment: MainFragment) : (V2rayAdapterModel) -> Unit {
    override fun invoke(it: V2rayAdapterModel) = with(fragment) {
        val currentList = viewModel.serverList.value
        // A null list stays null; rows that are not Parent pass through unchanged.
        viewModel.serverList.value = currentList?.map { item ->
            if (item is V2rayItem.Parent) {
                val isThisSelected = item.model.header == it.header
                // Net effect: the matching group flips its selection and every other group ends
                // unselected, e.g. tapping an already selected group leaves none selected.
                if((isThisSelected && item.selected) || (item.model.header != it.header) || item.selected) item.copy(
                    selected = false
                )
                else item.copy(
                    selected = true
                )
            } else item
        }
    }
}
