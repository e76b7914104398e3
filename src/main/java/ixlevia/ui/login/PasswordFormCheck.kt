/*
 * Shared form check that returns whether a request may be sent.
 */
package ixlevia.ui.login

import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout
import ixlevia.checker.setValidationError
import senso.vpn.android.R

/** The register and update-password forms: every field filled and both passwords equal; each layout shows its error. */
internal fun Fragment.checkPasswordForm(
    emailLayout: TextInputLayout, passLayout: TextInputLayout, confirmLayout: TextInputLayout,
    email: String?, password: String?, confirm: String?,
): Boolean {
    val empty = getString(R.string.validation_empty)
    emailLayout.setValidationError(email.orEmpty(), empty)
    passLayout.setValidationError(password.orEmpty(), empty)
    // Confirm shows the empty message when blank and the mismatch message otherwise; it passes
    // only if it equals password.
    confirmLayout.setValidationError(
        confirm.orEmpty(), if (confirm.isNullOrEmpty()) empty else getString(R.string.passwords_not_match), confirm == password,
    )
    // A confirm equal to a non-empty password is itself non-empty, so it needs no separate test.
    return !email.isNullOrEmpty() && !password.isNullOrEmpty() && confirm == password
}
