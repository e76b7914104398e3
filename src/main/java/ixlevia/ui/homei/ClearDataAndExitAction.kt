/*
 * Wipes app state and ends the app from a fragment: it stores premium status, runs the cleaner,
 * disconnects, clears user data, then finishes the task and exits.
 */
package ixlevia.ui.homei

import android.app.ActivityManager
import android.content.Context
import ang.util.AppCleaner

internal class ClearDataAndExitAction(private val fragment: MainFragment) : () -> Unit {
    override fun invoke() = with(fragment) {
        viewModel.setPremium(isPremium())
        AppCleaner.clear(requireContext())
        disconnect("errorChecking")
        (requireContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).clearApplicationUserData()
        activity?.finishAffinity()
        System.exit(0)
    }
}
