// Stand-in for Firebase App Check (com.google.firebase.appcheck): a provider factory is taken and not used (no App Check server here).
package com.google.firebase.appcheck

interface AppCheckProviderFactory

class FirebaseAppCheck private constructor() {
    fun installAppCheckProviderFactory(factory: AppCheckProviderFactory) {}

    companion object {
        private val instance = FirebaseAppCheck()
        /**
         * Works without an initialized FirebaseApp, unlike Firebase, which throws.
         */
        fun getInstance() = instance
    }
}
