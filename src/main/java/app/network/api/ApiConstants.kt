package app.network.api

import android.content.Context
import okhttp3.ConnectionSpec
import ixlevia.storage.sharedpreferences.PreferencesStore

object ApiConstants {
    val adapterList = listOf(
        ConnectionSpec.COMPATIBLE_TLS,
    )
    val registrationMap = mutableMapOf<Int, Array<out Annotation>>()
    val adapterFactory = RegistrationCallAdapterFactory(registrationMap)

    /**
     * Falls back to a new store when getInstance returns null; the result is not kept here.
     */
    fun getSharedPreferences(context: Context): PreferencesStore {
        return PreferencesStore.getInstance(context) ?: PreferencesStore(context)
    }
}
