/*
 * Holds the state the home screen and its activity share, as LiveData and flags, and launches the
 * work that fills it. An IP lookup (configCallJob, refreshAll) yields a ConfigRequest. connect
 * then loads the app config, and loadServers fetches servers sealed for a fresh EC key pair.
 * updateConfigs sorts those servers and groupServers turns them into sheet rows. startConnection
 * imports the chosen config and starts the VPN service, and every launched job is added to jobs.
 */
package ixlevia.ui.homei

import account.AccountStatus
import android.app.Application
import android.content.Context
import android.telephony.TelephonyManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ang.service.V2RayController
import app.v2ray.ConfigRequest
import app.v2ray.GetConfigRes
import app.v2ray.GetPlanRes
import app.v2ray.V2rayConfig
import auth.RegisterLoginResponse
import com.google.firebase.messaging.FirebaseMessaging
import device.ActiveDevice
import handshake.HandshakePayload
import ipinfo.IpResponse
import ixlevia.ad.AdEvent
import ixlevia.base.BaseViewModel
import ixlevia.checker.removeDigitsAndWhitespace
import ixlevia.dialog.V2rayAdapterModel
import ixlevia.dialog.V2rayItem
import ixlevia.network.base.NetworkResult
import ixlevia.network.repositories.AuthRepository
import ixlevia.network.repositories.ConfigRepository
import ixlevia.notification.NotificationService
import ixlevia.storage.sharedpreferences.PreferencesStore
import java.security.KeyPairGenerator
import java.security.spec.ECGenParameterSpec
import java.util.Base64
import java.util.Locale
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Home screen and host activity state: the app config, IP and server list from the backend, the VPN
 * start, and the state the service reports.
 */
class MainViewModel(
    val application: Application,
    val prefs: PreferencesStore,
    val configRepo: ConfigRepository,
    val authRepo: AuthRepository,
) : BaseViewModel() {

    /**
     * Idle is the only state without a type; this file and MainFragment pass "v2ray" as the type.
     */
    sealed class ConnectionState {
        object Idle : ConnectionState()
        data class Connecting(val type: String) : ConnectionState()
        data class Connected(val type: String) : ConnectionState()
        data class FullConnected(val type: String) : ConnectionState()
        data class Disconnected(val type: String) : ConnectionState()
    }

    class StatusHolder {
        var status: String? = null
    }

    class PinCallerProvider

    /**
     * Null until a first state is set; MainFragment treats null like Disconnected and connects on
     * a tap.
     */
    val connectionState = MutableLiveData<ConnectionState?>()
    // Whether the VPN service runs: true / false as it answers, null while a backend refresh is pending.
    val serviceMessage = MutableLiveData<Boolean?>()
    val serviceReceiver = VpnStateReceiver(this)
    /**
     * MainFragment.connect clears this flag before each start.
     */
    @JvmField var vpnPending = false
    var isStarting = false
    var isConnecting = false
    var isReconnecting = false
    var wasDisconnected = false
    var pingTimedOut = false
    var selectionLocked = false
    var subscribing = false
    var handshakeStarted = false
    var firstRun = true
    var isFetching = false
    var isConfigLoaded = false
    var isFirstLoad = true
    var isTesting = false
    /**
     * Only ever rises in this file; once it reaches MAX_RETRIES, retryConnect does nothing.
     */
    var retryCount = 0
    var lastLog = ""
    val forceDisconnected = MutableLiveData(false)
    val pendingAction = MutableLiveData<Any?>()

    val appConfig = MutableLiveData<GetConfigRes?>()
    val appConfigFailure = MutableLiveData<Throwable?>()
    val authError = MutableLiveData<Throwable?>()
    val ipResponse = MutableLiveData<IpResponse?>()
    val configRequest = MutableLiveData<ConfigRequest?>()
    val packageSource: String? = null

    // One key pair per server-list request: the backend seals each server's config for the public key.
    var publicKeyBase64: String? = null
    var privBytes: ByteArray? = null
    val configsView = MutableLiveData<List<V2rayConfig>?>()
    val serverList = MutableLiveData<List<V2rayItem>?>()
    val selectedConfig = MutableLiveData<V2rayConfig?>()
    val loadingState = MutableLiveData<NetworkResult<*>?>()
    val loadingFinished = MutableLiveData(false)
    val serverErrorState = MutableLiveData<Throwable?>()
    val fetchingSubscription = MutableLiveData(false)
    @JvmField val statusHolder = StatusHolder()

    val planResult = MutableLiveData<GetPlanRes?>()
    val planLoading = MutableLiveData(false)
    val loginResponse = MutableLiveData<RegisterLoginResponse?>()
    val statusResult = MutableLiveData<Boolean?>()
    val userUsage = MutableLiveData<Boolean>()
    val accountStatus = MutableLiveData<AccountStatus?>()
    val serverStatus = MutableLiveData<Boolean?>()
    val deviceResponse = MutableLiveData<ActiveDevice?>()
    val checkInLoading = MutableLiveData(false)
    val checkInVisible = MutableLiveData(false)
    val premium = MutableLiveData(false)
    val progressVisible = MutableLiveData(false)
    val adState = MutableLiveData<AdEvent?>()
    val adLoading = MutableLiveData(false)
    var showingAd = false
    /**
     * Read from prefs on every access, so it always reflects the stored counter.
     */
    val adConfig: Int? get() = prefs.adCounter()
    var rewardMode: Boolean? = null
    val testResult = MutableLiveData<Any?>()
    val resetEvent = MutableLiveData(false)

    var selectedIndex = 0
    var pendingConfigs: List<V2rayConfig> = emptyList()
    var pinDeferred: CompletableDeferred<Any?>? = null

    /**
     * setValue must run on the main thread. postState is the variant for other threads, and its
     * value is applied later.
     */
    fun setConnectionState(state: ConnectionState) {
        connectionState.value = state
    }

    fun postState(state: ConnectionState) = connectionState.postValue(state)

    fun updateState(starting: Boolean, connecting: Boolean, reconnecting: Boolean) {
        isStarting = starting
        isConnecting = connecting
        isReconnecting = reconnecting
    }

    fun setConnected(connected: Boolean) {
        prefs.isVpnConnected = connected
    }

    // (Re)loads the app config, then (AppConfigCollector) the servers.
    fun connect(tag: String, force: Boolean) {
        lastLog = tag
        // Without force, a call made while a fetch runs is dropped; force starts another fetch
        // anyway.
        if (isFetching && !force) return
        isFetching = true
        jobs += viewModelScope.launch(ConfigErrorHandler(this)) { AppConfigLoadJob(this@MainViewModel, force).run() }
    }

    // The first load: the IP lookup builds configRequest and calls connect.
    suspend fun configCallJob() {
        jobs += viewModelScope.launch(IpCheckExceptionHandler(true, this)) { FetchIpCoroutine(this@MainViewModel, true, false)() }
    }

    suspend fun configWorkerJob() {
        // Loops until its coroutine is cancelled, running a non-forced load every 15 minutes; the
        // first load comes only after a full period.
        while (true) {
            delay(CONFIG_WORKER_PERIOD_MS)
            AppConfigLoadJob(this, false).run()
        }
    }

    fun refreshAll(force: Boolean) {
        jobs += viewModelScope.launch(IpLoadErrorHandler(true, this)) { IpLookupCoroutine(this@MainViewModel, true, force).run() }
    }

    fun retryConnect() {
        if (retryCount >= MAX_RETRIES) return
        retryCount++
        jobs += viewModelScope.launch {
            // The wait grows linearly: 2 s, 4 s and 6 s for retries 1 to 3.
            delay(RETRY_DELAY_MS * retryCount)
            connect("retry", true)
        }
    }

    fun handleError(e: Throwable) {
        // Clearing isFetching lets the next non-forced connect start.
        isFetching = false
        appConfigFailure.postValue(e)
    }

    fun loadServers(retry: Boolean) {
        // One handshake per model unless retry is set. The flag is set before the launch, so a
        // second call made during the first is dropped.
        if (handshakeStarted && !retry) return
        handshakeStarted = true
        // Each call makes a new P-256 pair and replaces any earlier one.
        val pair = KeyPairGenerator.getInstance("EC").apply { initialize(ECGenParameterSpec("secp256r1")) }.generateKeyPair()
        publicKeyBase64 = Base64.getEncoder().encodeToString(pair.public.encoded)
        // The public key goes out as Base64 of its X.509 encoding, and the private key is kept as
        // its PKCS#8 bytes.
        privBytes = pair.private.encoded
        // A missing token is sent as an empty string.
        jobs += viewModelScope.launch(ServerErrorHandler(this)) { GetServerCoroutine(this@MainViewModel, prefs.token.orEmpty())() }
    }

    // ISP match first, then each name group's rank (its lowest ordering).
    fun updateConfigs(list: List<V2rayConfig>?) {
        // Example: two servers whose names share one removeDigitsAndWhitespace key, with ordering
        // 5 and 3, both get rank 3. A null ordering counts as 0.
        val ranks = list.orEmpty().groupBy { removeDigitsAndWhitespace(it.name.orEmpty()) }.mapValues { (_, g) -> g.minOf { it.ordering ?: 0 } }
        // A null list gives null. ISP match decides first, and rank only orders servers that tie
        // on it.
        configsView.value = list?.sortedWith(IspMatchComparator(this).then(OrderComparator(ranks)))
    }

    // The sheet's rows (the fragment puts the active server first): per name group a header, then its servers.
    fun groupServers(sorted: List<V2rayConfig>?) {
        // groupBy keeps the first-seen order of keys and items, so the sorted order survives. Each
        // group is non-empty, so first() always finds the server whose flag stands for the group.
        serverList.value = sorted?.groupBy { removeDigitsAndWhitespace(it.name.orEmpty()) }?.flatMap { (header, group) ->
            listOf(V2rayItem.Parent(V2rayAdapterModel(group, header, group.first().flag.orEmpty()), false)) +
                group.map { V2rayItem.Child(it) }
        }
    }

    fun refreshSelection() {
        // Keeps a server already chosen and fills one in from prefs only when none is set.
        selectedConfig.value = selectedConfig.value ?: prefs.v2rayConfig
    }

    // url is the base URL read from the page (#linkfordata); the config and servers are loaded again.
    fun startHandshake(log: String, reconnect: Boolean?, url: String) {
        lastLog = log
        statusHolder.status = url
        // Only a value starting with "http" becomes the base URL; any other value is still kept in
        // statusHolder, and the config reloads either way.
        if (url.startsWith("http")) prefs.setBaseUrl(url)
        connect(log, reconnect == true)
    }

    // A pushed base URL (PushedBaseUrlHandler) is kept; ReceiveBaseUrlCoroutine then starts the handshake with it.
    suspend fun receiveBaseUrl(url: String) {
        // The same key that fetchAndCacheHtmlValue writes.
        prefs.putValue(prefs.sharedPreferences, CACHED_VALUE, url)
    }

    fun fetchAndCacheHtmlValue(url: String, cb: (String?) -> Unit) {
        // For the default server address, the page read is the stored B_URL when one exists.
        val page = if (url == ConfigRepository.GET_SERVER_DEFAULT) prefs.sharedPreferences.getString("B_URL", null) ?: url else url
        // Runs on the IO dispatcher because the page is read over the network.
        jobs += viewModelScope.launch(Dispatchers.IO) {
            FetchValueFromHtmlCoroutine(page) { value ->
                value?.let { prefs.putValue(prefs.sharedPreferences, CACHED_VALUE, it) }
                // cb is called with null too, and in that case the cache is left unchanged.
                cb(value)
            }()
        }
    }

    fun requestFcmToken(log: String, reconnect: Boolean) {
        // One listener serves both the failure and the cancel of the token request.
        val onError = ErrorLogListener(this, reconnect, log)
        FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
            jobs += viewModelScope.launch {
                // Registration finishes before the server update starts, since both run in one
                // coroutine.
                RegisterFcmCoroutine(this@MainViewModel, token)()
                UpdateServerCoroutine(this@MainViewModel, token).run()
            }
        }.addOnFailureListener(onError).addOnCanceledListener(onError)
    }

    fun handshake(payload: HandshakePayload) {
        jobs += viewModelScope.launch { UpdateDeviceCollectorJob(this@MainViewModel, payload).run() }
    }

    fun startConnection(auto: Boolean) = startConnection(selectedConfig.value ?: prefs.v2rayConfig, auto)

    // Imports the server's decrypted config as the selected profile, then starts the VPN service.
    fun startConnection(config: V2rayConfig?, auto: Boolean, test: Boolean = false, tag: String = "") {
        // A null config does nothing, and the state stays as it was.
        config ?: return
        lastLog = tag
        selectedConfig.value = config
        // Saved so that later connects can fall back to it.
        prefs.v2rayConfig = config
        isStarting = true
        // Connecting is set at once, before the service starts, so the screen shows the connection
        // as on.
        setConnectionState(ConnectionState.Connecting("v2ray"))
        jobs += viewModelScope.launch(ViewModelErrorHandler(this)) {
            prepareV2ray(config)
            V2RayController.startService(application)
            isStarting = false
        }
    }

    suspend fun prepareV2ray(config: V2rayConfig) = addV2rayCoroutine(this, config)

    fun setPremium(isPremium: Boolean) {
        premium.value = isPremium
    }

    fun setCheckInLoading(isLoading: Boolean) {
        checkInLoading.value = isLoading
    }

    fun setCheckInVisible(isVisible: Boolean) {
        checkInVisible.value = isVisible
    }

    fun setAdShowing(isShowing: Boolean) {
        showingAd = isShowing
    }

    fun markRatePromptShown() = prefs.markReviewShown()

    override fun onCleared() {
        // runCatching is there because unregistering a receiver that was never registered throws
        // IllegalArgumentException.
        runCatching { application.unregisterReceiver(serviceReceiver) }
    }

    companion object {
        private const val MAX_RETRIES = 3
        private const val RETRY_DELAY_MS = 2000L
        /**
         * 15 minutes, in ms.
         */
        private const val CONFIG_WORKER_PERIOD_MS = 15 * 60 * 1000L
        private const val CACHED_VALUE = "CACHED_VALUE"

        /**
         * A failed getPackageInfo gives null, so the version name becomes empty and the version
         * code null.
         */
        @Suppress("DEPRECATION")
        private fun packageInfo(app: Application) = runCatching { app.packageManager.getPackageInfo(app.packageName, 0) }.getOrNull()

        @JvmStatic fun getVersionName(app: Application): String = packageInfo(app)?.versionName.orEmpty()

        @Suppress("DEPRECATION")
        @JvmStatic fun getAppVersion(app: Application): Int? = packageInfo(app)?.versionCode

        @JvmStatic fun getToken(vm: MainViewModel): String? = vm.prefs.token

        @JvmStatic fun getPassword(vm: MainViewModel): String? = vm.prefs.loginForm?.password

        @JvmStatic fun getSubscription(app: Application): String? = PreferencesStore.getInstance(app).getSubscription()

        /**
         * Uses the network's country when it is non-empty and otherwise the locale's.
         * TelephonyManager reports it in lower case, while Locale gives upper case.
         */
        @JvmStatic fun countryCode(app: Application): String? =
            (app.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.networkCountryIso
                ?.takeIf { it.isNotEmpty() } ?: Locale.getDefault().country

        // The trusted-installer check (its expected installer is a hidden string).
        @JvmStatic fun isInstalledFromPlay(app: Application): Boolean? = NotificationService.isInstalledFromTrustedSource(app)

        /**
         * A null answer counts as false.
         */
        @JvmStatic fun isInstalledFromStore(app: Application): Boolean = isInstalledFromPlay(app) == true

        @JvmStatic fun installerOf(vm: MainViewModel): String? = NotificationService.getInstallerSource(vm.application)

        /**
         * A null model does nothing.
         */
        @JvmStatic fun retryConnect(vm: MainViewModel?) {
            vm?.retryConnect()
        }
    }
}
