// Stand-in for Firebase App Check (com.google.firebase.appcheck): keeps the installed provider factory.
package com.google.firebase.appcheck

interface AppCheckProviderFactory

class FirebaseAppCheck private constructor() {
    private var providerFactory: AppCheckProviderFactory? = null

    fun installAppCheckProviderFactory(factory: AppCheckProviderFactory) { providerFactory = factory }

    companion object {
        private val instance = FirebaseAppCheck()
        @JvmStatic fun getInstance() = instance
    }
}
