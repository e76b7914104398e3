/*
 * Holds network values in one object: a TLS-only connection spec list, a ConcurrentHashMap of
 * request annotations with a RegistrationCallAdapterFactory bound to it, and a PreferencesStore
 * getter that creates a new store when getInstance returns null.
 */
package app.network.api

import android.content.Context
import java.util.concurrent.ConcurrentHashMap
import okhttp3.ConnectionSpec
import ixlevia.storage.sharedpreferences.PreferencesStore

object ApiConstants {
    val connectionSpecs = listOf(
        ConnectionSpec.COMPATIBLE_TLS,
    )
    val registrationMap: MutableMap<Int, Array<out Annotation>> = ConcurrentHashMap()
    val adapterFactory = RegistrationCallAdapterFactory(registrationMap)

    fun getSharedPreferences(context: Context): PreferencesStore {
        return PreferencesStore.getInstance(context) ?: PreferencesStore(context)
    }
}
