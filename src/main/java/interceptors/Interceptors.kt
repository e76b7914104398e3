/*
 * OkHttp interceptors that act on the annotations of the service method behind each request. They
 * look those annotations up in one registration map, shared by all three and keyed by the
 * request's requestKey. TokenInterceptor attaches the stored token, AuthInterceptor moves API
 * calls onto the stored base URL, and EncInterceptor forwards requests as they are. The token and
 * base URL are read from preferences on every call rather than held by the interceptor, so a
 * change applies to the next request.
 */
package interceptors

import annotations.ApiRequest
import annotations.ExternalRequest
import annotations.Intercepted
import app.network.api.ApiUrl
import app.network.api.requestKey
import ixlevia.storage.sharedpreferences.PreferencesStore
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

// The annotations of the service method behind this request, found by the key taken as it came in.
private fun Interceptor.Chain.annotations(registration: MutableMap<Int, Array<out Annotation>>) =
    registration[request().requestKey()].orEmpty()

// Adds the stored token header to @Intercepted calls, unless the call is external or already carries one.
class TokenInterceptor(
    private val preferences: PreferencesStore,
    private val registration: MutableMap<Int, Array<out Annotation>>,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val annotations = chain.annotations(registration)
        val token = preferences.token
        val request = chain.request()
        // Any one of these conditions sends the request on unchanged; an empty token counts as
        // none, and a token header set earlier wins over the stored one.
        if (annotations.none { it is Intercepted } || annotations.any { it is ExternalRequest } ||
            token.isNullOrEmpty() || request.header("token") != null
        ) return chain.proceed(request)
        return chain.proceed(request.newBuilder().header("token", token).build())
    }
}

// Nothing in the tree says what @SecureRequest bodies are encrypted with, so requests pass through unchanged.
class EncInterceptor(
    private val preferences: PreferencesStore,
    private val registration: MutableMap<Int, Array<out Annotation>>,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}

// Sends @ApiRequest calls to the base URL kept in preferences (scheme, host, port and path prefix); others go as built.
class AuthInterceptor(
    private val preferences: PreferencesStore,
    private val registration: MutableMap<Int, Array<out Annotation>>,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.toString()
        // The trailing slash makes resolve keep the last path segment: a stored base ending in /v1
        // becomes /v1/, so the relative path p resolves to /v1/p instead of replacing v1.
        val base = preferences.baseUrl()?.let { if (it.endsWith("/")) it else "$it/" }?.toHttpUrlOrNull()
        if (base == null || chain.annotations(registration).none { it is ApiRequest } || !url.startsWith(ApiUrl.BASE_URL)) {
            return chain.proceed(request)
        }
        // resolve returns null for a path it cannot parse; the request then goes out unchanged.
        val target = base.resolve(url.removePrefix(ApiUrl.BASE_URL)) ?: return chain.proceed(request)
        return chain.proceed(request.newBuilder().url(target).build())
    }
}
