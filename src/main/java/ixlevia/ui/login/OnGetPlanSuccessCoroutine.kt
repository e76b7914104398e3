/*
 * Waits 200 ms, shows the logged-in message, then navigates up from the login screen with the
 * navigation controller.
 */
package ixlevia.ui.login

import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.delay
import senso.vpn.android.R
import ixlevia.ui.homei.MainYashaActivity

internal suspend fun onGetPlanSuccessCoroutine(fragment: LoginFragment) {
    delay(200)
    (fragment.activity as MainYashaActivity).showSnackbar(fragment.getString(R.string.logged_in_successful))
    fragment.findNavController().navigateUp()
}
