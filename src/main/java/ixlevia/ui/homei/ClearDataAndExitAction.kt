package ixlevia.ui.homei

import android.app.ActivityManager
import android.content.Context
import cleaner.CacheCleaner

private class ClearDataAndExitAction(private val fragment: MainFragment) : () -> Unit {
    override fun invoke() = with(fragment) {
        premiumState().update(isPremium())
        CacheCleaner(requireContext()).clear()
        disconnectAll("errorChecking")
        (requireContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).clearApplicationUserData()
        activity?.finishAffinity()
        System.exit(0)
    }
}
