package ixlevia.ui.homei

/**
 * Applies a new server list and re-enables the update button.
 */
private class ServerListUpdateHandler(private val fragment: MainFragment) : Function1<List<ModelCategory>, kotlin.Unit> {
    override fun invoke(servers: List<ModelCategory>) {
        fragment.parentServerAdapter.setItems(servers)

        // binding must still be non-null here; the !! throws once the view is destroyed.
        fragment.binding!!.layoutTop.btnUpdate.isCheckable = true
        fragment.binding!!.layoutTop.btnUpdate.isEnabled = true

        // The snackbar appears only while isUpdating is set, and the flag is cleared below, so
        // later list emissions stay silent.
        if (fragment.isUpdating) {
            (fragment.activity as MainYashaActivity).showSnackbar("Updated successfully!")
        }

        fragment.isUpdating = false
    }
}
