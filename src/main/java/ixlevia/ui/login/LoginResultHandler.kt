/*
 * Receives two kinds of activity results for LoginFragment and turns them into login submissions.
 * Kind 0 takes a barcode scan whose text is "username:password". Any other kind takes a Google
 * sign-in result and uses the account email as the username. The generic T is cast by kind, so
 * each handler must be registered with the matching contract.
 */
package ixlevia.ui.login

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import senso.vpn.android.R
import ixlevia.checker.recordException
import ixlevia.ui.homei.MainYashaActivity

class LoginResultHandler<T>(
    val fragment: LoginFragment, private val kind: Int,
) : ActivityResultCallback<T> {

    override fun onActivityResult(result: T) {
        when (kind) {
            0 -> {
                // A cancelled scan or one with no contents shows not_valid and returns.
                val scanResult = result as com.journeyapps.barcodescanner.ScanIntentResult?
                if (scanResult?.contents == null) {
                    (fragment.activity as MainYashaActivity).showSnackbar(fragment.getString(R.string.not_valid))
                    return
                } else {
                    scanResult.contents?.let { text ->
                        try {
                            if (text.isBlank()) {
                                (fragment.activity as MainYashaActivity).showSnackbar(fragment.getString(R.string.clipboard_empty))
                            } else {
                                // Expects "username:password", so "bob:pw" gives bob and pw. With
                                // "a:b:c" the password is "b:c". With no colon,
                                // credentials[1] throws and the catch shows not_valid.
                                val credentials = text.split(":", limit = 2)
                                fragment.loginViewModel
                                    .submitLogin(fragment.loginViewModel.formState.value?.copy(username = credentials[0], password = credentials[1], isGoogleLoginCheck = false, isCopy = true))

                            }
                        } catch (e: Exception) {
                            recordException(e)
                            (fragment.activity as MainYashaActivity).showSnackbar(fragment.getString(R.string.not_valid))
                        }
                    }
                }
            }
            else -> {
                // The cast fails if this kind is registered with a contract other than
                // StartActivityForResult.
                result as ActivityResult
                // Results other than RESULT_OK are ignored.
                if (result.resultCode == Activity.RESULT_OK) {
                    val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
                    try {
                        // getResult throws ApiException when sign-in failed.
                        val account: GoogleSignInAccount = task.getResult(ApiException::class.java)
                        fragment.loginViewModel.apply {
                            // The email is written first because formState reads the same
                            // LiveData, so the copy below already holds it. A missing email
                            // becomes an empty username.
                            mutableFormState.value = mutableFormState.value?.copy(username = account.email ?: "")
                            submitLogin(fState = formState.value?.copy(isGoogleLoginCheck = true))
                        }
                    } catch (e: ApiException) {
                    }
                }
            }
        }
    }
}
