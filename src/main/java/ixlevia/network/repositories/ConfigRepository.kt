/*
 * Declares the app's backend operations as flows of NetworkResult, together with the servers DAO.
 * ConfigRepositoryImpl hands most calls to helper blocks or coroutines, and calls
 * BaseRepository.execute directly for a few. Request fields that describe the device, such as user
 * id, token, IP lookup and VPN state, are read from PreferencesStore on each call, so the next
 * call uses whatever is stored by then. Login goes to AuthRepository. ApiRepository is an alias of
 * this type, so the loggers and WorkManager workers share it.
 */
package ixlevia.network.repositories

import account.AccountStatus
import addlog.AddLogRequest
import android.content.Context
import app.network.api.ApiClient
import app.v2ray.ConfigRequest
import app.v2ray.FcmRequest
import app.v2ray.GetConfigRes
import app.v2ray.GetPlanRes
import app.v2ray.GetServerReq
import app.v2ray.GetServersRes
import account.GlobalRequest
import baseurl.AddBaseUrlRequest
import checkin.CheckInResponse
import device.ActiveDevice
import device.ActiveDeviceRequest
import device.DeviceInfo
import ipinfo.IpResponse
import ixlevia.network.base.BaseRepository
import ixlevia.network.base.NetworkResult
import ixlevia.network.models.login.FormState
import ixlevia.storage.database.AppDatabase
import ixlevia.storage.database.ServerDao
import ixlevia.storage.sharedpreferences.PreferencesStore
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import reality.RealityUpdateRequest
import request.AccountRequest
import serverstatus.ServerStatusRequest
import usage.UserUsageRequest

// The event loggers' repository is this one.
typealias ApiRepository = ConfigRepository

/** The app's backend calls (each a cold flow: Loading, then Success or Error) and the servers table. */
abstract class ConfigRepository : BaseRepository() {
    abstract val dao: ServerDao
    /**
     * TrafficChecker collects this flow until its first non-Loading value and waits at most 10 s
     * for it.
     */
    abstract suspend fun getIp(): Flow<NetworkResult<IpResponse>>
    abstract suspend fun fetchIpInfo(): Flow<NetworkResult<IpResponse>>
    abstract suspend fun fetchInternalIp(): Flow<NetworkResult<IpResponse>>
    abstract fun getIpDetail(): Flow<NetworkResult<IpResponse>>
    abstract suspend fun fetchConfig(request: ConfigRequest): Flow<NetworkResult<GetConfigRes>>
    abstract fun getConfig(): Flow<NetworkResult<GetConfigRes>>
    abstract suspend fun getServers(
        sortIndex: Int?, isPlayStore: Boolean, installer: String?, serverKey: String, publicKey: String,
    ): Flow<NetworkResult<GetServersRes>>
    abstract suspend fun getPlan(): Flow<NetworkResult<GetPlanRes>>
    abstract suspend fun setToken(): Flow<NetworkResult<Boolean>>
    abstract suspend fun updateDevice(request: DeviceInfo): Flow<NetworkResult<Boolean>>
    abstract suspend fun registerFcm(request: fcm.FcmRequest): Flow<NetworkResult<Any>>
    abstract suspend fun sendRequest(request: FcmRequest): Flow<NetworkResult<Boolean>>
    abstract suspend fun setServerStatus(request: ServerStatusRequest): Flow<NetworkResult<Any>>
    abstract suspend fun addBaseUrl(request: AddBaseUrlRequest): Flow<NetworkResult<Any>>
    abstract suspend fun getCheckIn(): Flow<NetworkResult<CheckInResponse>>
    abstract suspend fun login(request: FormState): Flow<NetworkResult<*>>
    /**
     * EventWorker reports success only when the last value of this flow is NetworkSuccess; any
     * other last value makes it retry.
     */
    abstract suspend fun sendEvent(event: AddLogRequest): Flow<NetworkResult<Boolean>>
    abstract suspend fun getUserUsage(): Flow<NetworkResult<Boolean>>
    abstract suspend fun postUserUsage(usage: UserUsageRequest): Flow<NetworkResult<Any>>
    abstract suspend fun updateReality(request: RealityUpdateRequest): Flow<NetworkResult<Any>>
    abstract suspend fun activeDevice(request: ActiveDeviceRequest): Flow<NetworkResult<ActiveDevice>>
    abstract suspend fun fetchAccountInfo(request: AccountRequest): Flow<NetworkResult<AccountStatus>>

    /**
     * Each call builds its ApiClient from [context]. [database] holds the servers table; without one, the
     * file DATABASE_NAME is opened on first use. [auth] serves login: the app's graph hands on its own.
     */
    class ConfigRepositoryImpl(
        val context: Context,
        database: AppDatabase? = null,
        private val auth: AuthRepository =
            AuthRepository.AuthRepositoryImpl(ApiClient(context).apiService, context, PreferencesStore.getInstance(context)),
    ) : ConfigRepository() {
        // The store object is fetched once, but its fields are read on every call, so values
        // stored later are still seen.
        private val preferences = PreferencesStore.getInstance(context)

        // lazy waits until the DAO is first used before opening the database, then reuses the same
        // DAO. A database passed in is used instead of opening the file.
        override val dao: ServerDao by lazy { (database ?: AppDatabase.open(context, DATABASE_NAME)).serverDao() }

        override suspend fun getIp() = checkIpCoroutine(this)

        override suspend fun fetchIpInfo() = GetInternalIpMBlock(this)()

        override suspend fun fetchInternalIp() = GetInternalIpBlock(this)()

        // getIpDetail and getConfig are not suspend: LoginViewModel asks for them from a plain lambda.
        override fun getIpDetail() = flow { emitAll(internalIpMdCoroutine(this@ConfigRepositoryImpl)) }

        // results() casts the helper's answer to a flow. At run time only the Flow type is
        // checked; the element type is not.
        override suspend fun fetchConfig(request: ConfigRequest): Flow<NetworkResult<GetConfigRes>> =
            ConfigOuterCoroutine(this, request)().results()

        // The config for the stored IP lookup.
        override fun getConfig() = flow {
            val ip = preferences.ipInfo
            // Example: a stored ipInfo with isp "A" and org "B" sends "A|B". With no stored ipInfo
            // it sends "null|null", with null query and country.
            emitAll(fetchConfig(ConfigRequest("${ip?.isp}|${ip?.org}", ip?.query, null, ip?.country)))
        }

        // serverKey goes as the token header; the list comes encrypted for publicKey.
        override suspend fun getServers(
            sortIndex: Int?, isPlayStore: Boolean, installer: String?, serverKey: String, publicKey: String,
        ): Flow<NetworkResult<GetServersRes>> {
            val ip = preferences.ipInfo
            // Installer rule: isPlayStore true sends "official"; false with installer "x" sends
            // "x"; false with a null installer sends "official". The language comes from the
            // default locale at call time.
            val request = GetServerReq(
                "${ip?.isp}|${ip?.org}", ip?.query, if (isPlayStore) "official" else installer ?: "official",
                sortIndex, null, preferences.userId, null, preferences.isVpnConnected, null, preferences.token,
                publicKey, languageCode = Locale.getDefault().language,
            )
            return GetServersCoroutine(this, request, serverKey)().results()
        }

        override suspend fun getPlan() =
            GlobalRequest(preferences.userId).let { execute(it, GetPlanStep(this, it)::run, PlanIdentity) }

        override suspend fun setToken(): Flow<NetworkResult<Boolean>> =
            setTokenCoroutine(GlobalRequest(preferences.userId), this).results()

        override suspend fun updateDevice(request: DeviceInfo): Flow<NetworkResult<Boolean>> =
            updateDeviceCoroutine(this, request).results()

        override suspend fun registerFcm(request: fcm.FcmRequest) = RegisterFcmRequest(this, request)()

        override suspend fun sendRequest(request: FcmRequest) = UpdateServerBlock(this, request).run()

        override suspend fun setServerStatus(request: ServerStatusRequest) = ServerStatusBlock(this, request)()

        override suspend fun addBaseUrl(request: AddBaseUrlRequest) = AddBaseUrlBlock(this, request).run()

        override suspend fun getCheckIn() = CheckInBlock(this)()

        // The result comes from whichever AuthRepository was passed in or built by default, which
        // is why the element type is left as NetworkResult<*>.
        override suspend fun login(request: FormState): Flow<NetworkResult<*>> = auth.login(request)

        override suspend fun sendEvent(event: AddLogRequest): Flow<NetworkResult<Boolean>> =
            AddLogCoroutine(this, event)().results()

        override suspend fun getUserUsage(): Flow<NetworkResult<Boolean>> =
            UserUsageOuterCoroutine(this, UserUsageRequest())().results()

        override suspend fun postUserUsage(usage: UserUsageRequest) =
            execute(usage, UserUsageStep(this, usage)::run, ResultIdentity)

        override suspend fun updateReality(request: RealityUpdateRequest) = updateRealitySuspend(this, request)

        override suspend fun activeDevice(request: ActiveDeviceRequest) =
            execute(request, ActiveDeviceStep(this, request)::run, ActiveDeviceIdentity)

        override suspend fun fetchAccountInfo(request: AccountRequest) =
            execute(request, { ApiClient(context).apiService.fetchAccountInfo(request) }) { it: AccountStatus -> it }
    }

    companion object {
        // The default page whose #linkfordata gives the base URL (a placeholder host; B_URL may name another).
        const val GET_SERVER_DEFAULT = "https://backend.example/se.html"
        /**
         * The file name of the servers database, used when no database is passed in.
         */
        const val DATABASE_NAME = "app_database"
    }
}

// The outer helpers hand their execute flow on as Any?.
@Suppress("UNCHECKED_CAST")
private fun <T> Any?.results() = this as Flow<NetworkResult<T>>
