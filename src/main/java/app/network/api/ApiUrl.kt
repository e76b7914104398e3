/*
 * BASE_URL is const, so it is inlined wherever it is read.
 */
package app.network.api

object ApiUrl {
    // Fallback only: AuthInterceptor sends own-backend calls to PreferencesStore.baseUrl() when one is stored.
    const val BASE_URL = "https://backend.example/"
}
