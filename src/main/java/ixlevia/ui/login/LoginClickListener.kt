/*
 * Handles the three login buttons, chosen by kind. Kind 0 marks empty email or password fields and
 * submits the current form only when both have text. Kind 1 opens the barcode scanner through the
 * fragment's scanLauncher, whose result arrives in LoginResultHandler. Any other kind reads the
 * clipboard as credentials and submits them with isCopy set. Messages are shown through
 * MainYashaActivity, so the fragment must be hosted there.
 */
package ixlevia.ui.login

import android.content.ClipboardManager
import android.view.View
import senso.vpn.android.R
import ixlevia.checker.recordException
import ixlevia.checker.setValidationError
import ixlevia.ui.homei.MainYashaActivity

class LoginClickListener(
    val fragment: LoginFragment,
    private val kind: Int,
) : View.OnClickListener{

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                fragment.binding?.apply {
                    tilPassword.setValidationError(etPassword.text.toString(), fragment.getString(R.string.validation_empty))
                    tilEmail.setValidationError(etEmail.text.toString(), fragment.getString(R.string.validation_empty))
                    // Submission needs both fields non-empty, and the isGoogleLoginCheck flag is
                    // cleared so this counts as a typed login.
                    if (etPassword.text.toString().isNotEmpty() && etEmail.text.toString().isNotEmpty())
                        fragment.loginViewModel
                            .submitLogin(fragment.loginViewModel.formState.value?.copy(isGoogleLoginCheck = false))
                }
            }
            1 -> {
                val scanOptions = com.journeyapps.barcodescanner.ScanOptions()
                scanOptions.setOrientationLocked(true)
                fragment.scanLauncher.launch(scanOptions)
            }
            else -> {
                try {
                    val clipboard = fragment.requireContext().getSystemService(ClipboardManager::class.java)
                    // Only the first clip item is read. A missing clipboard service or an empty
                    // clip gives an empty string and the clipboard_empty message.
                    val text = clipboard?.primaryClip?.getItemAt(0)?.coerceToText(fragment.requireContext())?.toString().orEmpty()
                    if (text.isBlank()) {
                        (fragment.activity as MainYashaActivity).showSnackbar(fragment.getString(R.string.clipboard_empty))
                    } else {
                        // The limit keeps any later colons in the password, so "bob:p:w" gives bob
                        // and "p:w". Text with no colon makes credentials[1] throw, and the catch
                        // shows "Not Valid!".
                        val credentials = text.split(":", limit = 2)
                        fragment.loginViewModel
                            .submitLogin(fragment.loginViewModel.formState.value?.copy(username = credentials[0], password = credentials[1], isGoogleLoginCheck = false, isCopy = true))
                    }
                } catch (e: Exception) {
                    recordException(e)
                    (fragment.activity as MainYashaActivity).showSnackbar("Not Valid!")
                }
            }
        }
    }
}
