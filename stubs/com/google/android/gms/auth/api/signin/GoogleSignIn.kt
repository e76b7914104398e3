// Stand-in for Google Sign-In (play-services-auth): sign-in is not rebuilt here, so reading the
// account from a result intent always fails with ApiException.
package com.google.android.gms.auth.api.signin

import android.content.Intent
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class GoogleSignInAccount internal constructor(val email: String?)

object GoogleSignIn {
    const val SIGN_IN_FAILED = 12500

    @JvmStatic
    fun getSignedInAccountFromIntent(data: Intent?): Task<GoogleSignInAccount> =
        Tasks.forException(ApiException(SIGN_IN_FAILED, "Google sign-in is not available"))
}
