// Stand-in for Firebase core (com.google.firebase.FirebaseApp): the default app that
// initializeApp sets up (the real SDK does it from its start-up provider; here the application does).
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor(val applicationContext: Context) {
    companion object {
        @Volatile private var default: FirebaseApp? = null

        /**
         * Every call replaces the default here, while Firebase hands back the default it already
         * made.
         */
        fun initializeApp(context: Context): FirebaseApp =
            FirebaseApp(context.applicationContext ?: context).also { default = it }

        fun getInstance(): FirebaseApp = default ?: throw IllegalStateException(
            "Default FirebaseApp is not initialized in this process. Call FirebaseApp.initializeApp(Context) first.")
    }
}
