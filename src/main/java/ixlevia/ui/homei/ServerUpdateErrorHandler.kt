/*
 * Handles a server update failure; a null error does nothing.
 */
package ixlevia.ui.homei

import android.view.View

internal class ServerUpdateErrorHandler(private val fragment: MainFragment) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) = fragment.run {
        e?.run {
            // The snackbar appears only while the connection state is Disconnected.
            if(viewModel.connectionState.value is MainViewModel.ConnectionState.Disconnected) {
                (activity as MainYashaActivity).showSnackbar(
                    "Couldn't update servers!"
                )
            }
            // These run for any non-null error: the selected config is cleared and its progress
            // bar hidden.
            viewModel.selectedConfig.value = null
            binding!!.pbCurrentConfig.visibility = View.GONE
        }
        // Keeps the return type Unit when e is null.
        Unit
    }
}
