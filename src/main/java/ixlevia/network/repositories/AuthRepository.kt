/*
 * Declares the authentication operations (login, registration, credential update, password
 * recovery, connection reset and first-connection setup) as suspending calls that each yield an
 * ApiResult. The nested implementation stamps each incoming request with its server endpoint path
 * and the device's current language. It then hands the request, together with the implementation
 * itself, to a per-operation helper that performs the call. Login also builds a copy of the
 * request that carries the network type and the IP data kept in PreferencesStore.
 */
package ixlevia.network.repositories

import android.content.Context
import app.network.api.ApiService
import connection.FirstConnectionRequest
import forgetpassword.ForgetPasswordRequest
import java.util.Locale
import login.LoginRequest
import register.RegisterRequest
import result.ApiResult
import ixlevia.checker.getNetworkType
import ixlevia.network.base.BaseRepository
import ixlevia.storage.sharedpreferences.PreferencesStore

abstract class AuthRepository : BaseRepository() {
    abstract suspend fun login(request: LoginRequest): ApiResult
    abstract suspend fun register(request: RegisterRequest): ApiResult
    abstract suspend fun updateEmailPassword(request: RegisterRequest): ApiResult
    abstract suspend fun forgetPassword(request: ForgetPasswordRequest): ApiResult
    abstract suspend fun resetConnection(request: FirstConnectionRequest): ApiResult
    abstract suspend fun setFirstConnection(request: FirstConnectionRequest): ApiResult

    /**
     * Each helper receives this instance as its first argument, along with the prepared request.
     */
    class AuthRepositoryImpl(
        private val configApi: ApiService,
        val context: Context,
        private val preferences: PreferencesStore,
    ) : AuthRepository() {

        override suspend fun register(request: RegisterRequest): ApiResult {
            request.setPath("servers/public/auth/registerv3")
            // The language is read from the default locale on every call, so a locale change
            // applies to the next request; an English locale gives "en".
            request.setLanguage(Locale.getDefault().language)
            return RegisterAuthRequest(this, request)()
        }

        override suspend fun updateEmailPassword(request: RegisterRequest): ApiResult {
            request.setPath("servers/public/updateemailpassv2")
            request.setLanguage(Locale.getDefault().language)
            // The helper's result is cast, so any value other than an ApiResult ends in a
            // ClassCastException.
            return updatePasswordCoroutine(this, request) as ApiResult
        }

        override suspend fun forgetPassword(request: ForgetPasswordRequest): ApiResult {
            request.setPath("servers/public/auth/forgetpasswordv2")
            request.setLanguage(Locale.getDefault().language)
            return ForgetPasswordBlock(this, request).run()
        }

        override suspend fun login(request: LoginRequest): ApiResult {
            request.setPath("servers/public/auth/loginv3")
            request.setLanguage(Locale.getDefault().language)

            val ipInfo = preferences.ipInfo

            // Network type, ip and ipName are replaced on a copy of the request; when no IP info
            // is stored, ip and ipName go out as null.
            val data = request.copy(
                networkType = getNetworkType(context, preferences),
                ip = preferences.ipInfo?.query,
                ipName = ipInfo?.asName
            )
            return LoginCoroutine(this, data)() as ApiResult
        }

        override suspend fun resetConnection(request: FirstConnectionRequest): ApiResult {
            request.setPath("servers/public/resetconnectionv3")
            request.setLanguage(Locale.getDefault().language)
            return ResetConnectionBlock(this, request)()
        }

        override suspend fun setFirstConnection(request: FirstConnectionRequest): ApiResult {
            request.setPath("servers/public/setfirstconnectionv3")
            request.setLanguage(Locale.getDefault().language)
            return setFirstConnectionCoroutine(this, request) as ApiResult
        }
    }
}
