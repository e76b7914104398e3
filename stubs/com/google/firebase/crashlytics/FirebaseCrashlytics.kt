// Stand-in for Firebase Crashlytics (com.google.firebase.crashlytics): non-fatal reports go to the log only.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {
    fun recordException(throwable: Throwable) {
        Log.w("FirebaseCrashlytics", "non-fatal", throwable)
    }

    companion object {
        private val instance = FirebaseCrashlytics()
        /**
         * Works without an initialized FirebaseApp, unlike Crashlytics, which throws.
         */
        fun getInstance() = instance
    }
}
