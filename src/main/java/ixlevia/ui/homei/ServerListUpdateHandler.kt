/*
 * Callback for a new server list. It hands the list to the adapter and re-enables the update
 * button. It shows a success snackbar only while isUpdating is set, then clears that flag.
 */
package ixlevia.ui.homei

import ixlevia.dialog.V2rayItem

internal class ServerListUpdateHandler(private val fragment: MainFragment) : Function1<List<V2rayItem>, kotlin.Unit> {
    override fun invoke(servers: List<V2rayItem>) {
        fragment.parentServerAdapter.setItems(servers)

        fragment.binding!!.bottomSheet.btnUpdate.isCheckable = true
        fragment.binding!!.bottomSheet.btnUpdate.isEnabled = true

        if (fragment.isUpdating) {
            (fragment.activity as MainYashaActivity).showSnackbar("Updated successfully!")
        }

        fragment.isUpdating = false
    }
}
