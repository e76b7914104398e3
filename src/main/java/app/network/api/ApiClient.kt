/*
 * Builds the ApiService proxy: an OkHttp client with pooled connections, timeouts, allowed
 * connection specs and three interceptors, under a Retrofit instance with converters and call
 * adapters. One RegistrationCallAdapterFactory owns a concurrent map from request key to
 * service-method annotations. That same map goes to every interceptor, so when a call is adapted
 * before it runs, the interceptors can look up its annotations by the key of the request they
 * receive.
 */
package app.network.api

import android.content.Context
import com.google.gson.Gson
import interceptors.AuthInterceptor
import interceptors.EncInterceptor
import interceptors.TokenInterceptor
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import okhttp3.ConnectionPool
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ixlevia.network.base.EmptyBodyConverterFactory
import ixlevia.network.base.NetworkResultCallAdapterFactory
import ixlevia.storage.sharedpreferences.PreferencesStore

class ApiClient(
    context: Context,
) {
    /**
     * CLEARTEXT lets the client reach plain-HTTP URLs, such as the absolute ones in ApiService,
     * while COMPATIBLE_TLS covers HTTPS.
     */
    val connectionSpecs = listOf(
        ConnectionSpec.CLEARTEXT,
        ConnectionSpec.COMPATIBLE_TLS,
    )
    val apiService: ApiService

    init {
        // Calls adapted on callers' threads write the map while the interceptors read it on OkHttp's.
        val adapterFactory = RegistrationCallAdapterFactory(ConcurrentHashMap())

        val httpClientBuilder = OkHttpClient.Builder()
        // Keeps at most 10 idle connections, each closed after 60 idle seconds.
        httpClientBuilder.connectionPool(ConnectionPool(10, 60, TimeUnit.SECONDS))
        // Caps the whole call, interceptors and body read included, at 10 seconds; the connect and
        // read limits below apply to single steps inside that span.
        httpClientBuilder.callTimeout(10, TimeUnit.SECONDS)
        httpClientBuilder.connectTimeout(20, TimeUnit.SECONDS)
        httpClientBuilder.readTimeout(30, TimeUnit.SECONDS)
        httpClientBuilder.connectionSpecs(connectionSpecs)
        // Interceptors run in the order added: token, then enc, then auth on the request, and the
        // reverse on the response.
        httpClientBuilder.addInterceptor(
            TokenInterceptor(
                context.let {
                    PreferencesStore.getInstance(it) ?: PreferencesStore(
                        it
                    )
                }, adapterFactory.registration
            )
        )
        httpClientBuilder.addInterceptor(
            EncInterceptor(
                context.let { PreferencesStore.getInstance(it) ?: PreferencesStore(it) },
                adapterFactory.registration
            )
        )
        httpClientBuilder.addInterceptor(
            AuthInterceptor(
                context.let { PreferencesStore.getInstance(it) ?: PreferencesStore(it) },
                adapterFactory.registration
            )
        )
        // Converters and adapter factories are asked in the order added, so
        // EmptyBodyConverterFactory precedes Gson, and adapterFactory is asked before
        // NetworkResultCallAdapterFactory, to which it delegates.
        val retrofit = Retrofit.Builder()
            .baseUrl(ApiUrl.BASE_URL)
            .addConverterFactory(EmptyBodyConverterFactory)
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .client(httpClientBuilder.build())
            .addCallAdapterFactory(adapterFactory)
            .addCallAdapterFactory(NetworkResultCallAdapterFactory).build()

        apiService = retrofit.create(
            ApiService::class.java
        )
    }
}
