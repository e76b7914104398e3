/*
 * Drives the home screen's connection flow from the UI side. It wires clicks and view-model
 * LiveData to the package's handler classes, starts and stops the VPN through the view model and
 * V2RayController, and keeps the free session timer. A connect needs a server and sets the view
 * model to Connecting. The ad gate (showInterstitialAd, then startConnectJob) and the service's
 * running report lead to onConnected, which paints the state and starts the countdown plus a
 * WorkManager job that stops the VPN at the session's end. disconnect and showDisconnectedState
 * undo both, and the many public flags are state that the handler classes read and write.
 */
package ixlevia.ui.homei

import android.app.Activity
import android.content.Context
import android.graphics.PorterDuff
import android.os.CountDownTimer
import android.view.View
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import ads.AdStatus
import ang.service.V2RayController
import app.v2ray.ConfigData
import app.v2ray.V2rayConfig
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.internal.managers.FragmentComponentManager
import databinding.FragmentMainBinding
import entities.ServerConfig
import ixlevia.ad.AdEvent
import ixlevia.ad.AdLoader
import ixlevia.ad.AdManager
import ixlevia.ad.AdsState
import ixlevia.base.BaseFragment
import ixlevia.checker.hideView
import ixlevia.checker.observeLatest
import ixlevia.checker.showView
import ixlevia.checker.toLongOrZero
import ixlevia.dialog.V2rayAdapter
import ixlevia.network.base.NetworkLoading
import ixlevia.notification.NotificationService
import ixlevia.storage.sharedpreferences.PreferencesStore
import ixlevia.ui.homei.MainViewModel.ConnectionState
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import senso.vpn.android.R

/**
 * The home screen: the connect button and its state, the selected server, IP and plan, the ad gate before
 * a connection and the ad for extra time, the free session timer and the server sheet. The UI-side
 * classes of this package do the work; the view model is the host activity's.
 */
class MainFragment : BaseFragment<FragmentMainBinding>() {
    /**
     * JvmName renames the getter to mainViewModel, so it does not clash on the JVM with the
     * getViewModel() override below.
     */
    @get:JvmName("mainViewModel")
    val viewModel: MainViewModel by createViewModelLazy(MainViewModel::class, ActivityViewModelStoreProvider(this),
        ActivityCreationExtrasProvider(this), ActivityViewModelFactoryProvider(this))

    /** The server the running session uses ([selected]) and its timing; [isEnabled] while connected. */
    class Selection {
        // Each of these values is written by onConnected, startCountdown or showDisconnectedState
        // and read back by them.
        var selected: V2rayConfig? = null
        var isEnabled: Boolean? = null
        // remainingTime is the countdown length in ms at its last start. sessionEnd is the
        // wall-clock ms when that countdown runs out, and scheduleDisconnectWorker takes its delay
        // from it.
        var remainingTime = 0L
        var sessionEnd = 0L
    }

    inner class NetworkManager {
        /**
         * Reads the first flag of the latest connectivity pair, so the answer is false until any
         * value has arrived.
         */
        fun isConnected() = connectivityLiveData.value?.first == true
    }

    /** Ends a free session the app did not see end: stops the VPN at the session's end. */
    class DisconnectWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
        /**
         * Runs on a WorkManager thread, possibly while no screen is open. It only stops the
         * controller and always reports success, so WorkManager never retries it.
         */
        override fun doWork(): Result {
            V2RayController.stop()
            return Result.success()
        }
    }

    val selection = Selection()
    val networkManager = NetworkManager()
    /**
     * A live read of the shared selection, which is null until the view model has a server.
     */
    val currentServer: V2rayConfig? get() = viewModel.selectedConfig.value
    lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
    lateinit var parentServerAdapter: V2rayAdapter
    @JvmField var adLoader: AdLoader? = null
    var adManager: AdManager? = null
    @JvmField var adLoading = false
    var interstitialAd: InterstitialAd? = null
    var isAdLoaded = false
    var adShown = false
    var adHandled = false
    var adSkipped = false
    var adShowing = false
    var adRequested = false
    var interstitialPending = false
    var connectRequested = false
    var serverChangeRequested = false
    var isPendingConnect = false
    var isUpdating = false
    var currentConfigLoading = false
    var isReconnecting = false
    var lastConnectionState: Boolean? = null
    var lastState: ConnectionState? = null
    var ciscoResultReceived = false
    var v2rayResultReceived = false
    var ciscoConnected = false
    var v2rayConnected = false
    var adWaitTimer: CountDownTimer? = null
    var addTimeTimer: CountDownTimer? = null
    var sessionTimer: CountDownTimer? = null
    var connectionStatusJob: Job? = null
    var connectionCheckJob: Job? = null
    var connectingTimerJob: Job? = null
    var testIndex = 0
    var testServers = ArrayList<ServerConfig>()
    var testObserver: Observer<Any?>? = null
    private var injected = false
    /**
     * Set only when the network drops after a first connectivity value, so a real return of the
     * network is what triggers the refresh.
     */
    private var networkLost = false

    // Other names the package's callers use for the members here.
    val prefs: PreferencesStore get() = preferencesManager
    fun viewModel() = viewModel

    override fun getLayoutId() = R.layout.fragment_main

    override fun getViewModel(): MainViewModel = viewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The flag keeps a re-attach of the same fragment instance from injecting a second time.
        if (!injected) {
            injected = true
            (FragmentComponentManager(this).generatedComponent() as FragmentInjector).inject(this)
        }
    }

    override fun initViews() {
        // Throws if the binding does not exist yet; every later step needs the views.
        val b = binding!!
        adLoader = AdLoader(requireContext(), preferencesManager)
        // One AdLoader serves as both the loader and the manager.
        adManager = adLoader
        // A tap on a group header updates the list, and a tap on a server row changes the server.
        parentServerAdapter = V2rayAdapter(preferencesManager).apply {
            onParentClick = ServerListUpdater(this@MainFragment)
            onChildClick = ServerChangeHandler(this@MainFragment)
        }
        b.bottomSheet.rvServers.adapter = parentServerAdapter
        bottomSheetBehavior = BottomSheetBehavior.from(b.bottomSheet.root)
        bottomSheetBehavior.addBottomSheetCallback(SheetRotationCallback(this))

        b.shadowView.setOnClickListener { onConnectClick() }
        // Each click builds a new action object and invokes it at once, so no action keeps state
        // between taps.
        b.clCountry.setOnClickListener { BottomSheetAction(this)() }
        b.bottomSheet.btnUpdate.setOnClickListener { UpdateCheckAction(this)() }
        b.cbConnectType.setOnClickListener { ConfigLoadingAction(this)() }
        b.btnAddTime.setOnClickListener { AddTimeClickAction(this)() }
        b.clCountryRoot.setOnClickListener { CopyIpAction(requireActivity(), this)() }
        // The number picks what MainButtonClickListener does; recharge and premium share 4 and so
        // do the same thing.
        b.profileDownloader.setOnClickListener(MainButtonClickListener(this, 0))
        b.ivShare.setOnClickListener(MainButtonClickListener(this, 1))
        b.llWifi.setOnClickListener(MainButtonClickListener(this, 2))
        b.btnReCharge.setOnClickListener(MainButtonClickListener(this, 4))
        b.btnPremium.setOnClickListener(MainButtonClickListener(this, 4))
        // Tied to viewLifecycleOwner, so the callback is removed together with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressed = BackPressMoveToBack(this))

        val renderer = StateRenderer(this)
        // One StateRenderer is reused for every non-null state; a null state is skipped.
        observeLatest(viewModel.connectionState) { it?.let(renderer) }
        observeLatest(viewModel.selectedConfig, AccountStatusUpdater(this))
        observeLatest(viewModel.ipResponse, IpProgressUpdater(this))
        observeLatest(viewModel.appConfig, ConfigUiUpdater(this))
        observeLatest(viewModel.appConfigFailure, ErrorDialogHandler(this))
        observeLatest(viewModel.planResult) { it?.let { plan -> PlanProgressAction(this)(plan) } }
        observeLatest(viewModel.userUsage, UsageLimitHandler(this))
        // The list arrives already sorted by ISP match and rank and is sorted again with the
        // fragment's comparator before it is grouped into rows.
        observeLatest(viewModel.configsView) { viewModel.groupServers(it?.sortedWith(ActiveServerComparator<Any>(this))) }
        observeLatest(viewModel.serverList) { it?.let(ServerListUpdateHandler(this)) }
        // Only loading results reach the handler; success, error and null values are dropped here.
        observeLatest(viewModel.loadingState) { (it as? NetworkLoading<*>)?.let(LoadingStateHandler(this)) }
        observeLatest(viewModel.serverErrorState, ServerUpdateErrorHandler(this))
        observeLatest(viewModel.deviceResponse, DeviceResponseHandler(this))
        observeLatest(viewModel.serviceMessage) { running ->
            ConnectionStateHandler(this)(running)
            // The service reports it runs: a connect that was starting is now up.
            if (running == true && viewModel.connectionState.value is ConnectionState.Connecting) {
                viewModel.setConnectionState(ConnectionState.Connected("v2ray"))
            }
        }
        observeLatest(viewModel.authError) {
            // No token: the login screen, once per report.
            if (it != null && findNavController().currentDestination?.id == R.id.mainFragment) {
                viewModel.authError.value = null
                findNavController().navigate(R.id.action_mainFragment_to_loginFragment)
            }
        }
        // Each ad event is mapped by appOpenStatus, and a null event reaches the handler as null.
        observeLatest(AdsState.liveData) { AppOpenAdHandler(this)(it?.let(::appOpenStatus)) }
        // A base URL pushed by FCM: kept, then the handshake with it.
        observeLatest(NotificationService.baseUrlData) { url ->
            PushedBaseUrlHandler(this)(url)
            viewModel.viewModelScope.launch { ReceiveBaseUrlCoroutine(url, this@MainFragment)() }
        }
        // Launched in the view model's scope, so it keeps running if the view is destroyed
        // meanwhile.
        viewModel.viewModelScope.launch { PostCreateDelayCoroutine(this@MainFragment).run() }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after creation.
        viewModel.viewModelScope.launch { OnResumeRefreshCoroutine(this@MainFragment)() }
    }

    override fun onConnectivityChanged(isAvailable: Pair<Boolean, Boolean>) {
        // Example: a report of (false, …) after an earlier value sets networkLost. The next (true,
        // …) clears it and launches the refresh once. A (true, …) with no loss before it does
        // nothing.
        if (isAvailable.first && networkLost) {
            networkLost = false
            viewModel.viewModelScope.launch { NetworkAvailableCoroutine(this@MainFragment)() }
        } else if (!isAvailable.first && connectivityLiveData.value != null) {
            networkLost = true
        }
    }

    // The app-open ad's state as the handler reads it: shown once closed, code -1 when it failed.
    private fun appOpenStatus(event: AdEvent) = AdStatus(
        loaded = event != AdEvent.Failed && event != AdEvent.NotAvailable,
        shown = event == AdEvent.Closed,
        code = if (event == AdEvent.Failed || event == AdEvent.ShowFailed) -1 else null,
        adId = getString(R.string.appopen_id),
    )

    private fun onConnectClick() {
        // Connecting counts as on, so a tap during a connect cancels it as a user disconnect;
        // Idle, Disconnected and null start a connect.
        when (viewModel.connectionState.value) {
            is ConnectionState.Connected, is ConnectionState.FullConnected, is ConnectionState.Connecting -> disconnect(USER_DISCONNECT)
            else -> connect()
        }
    }

    private fun connect() {
        // Falls back to the server saved in prefs; with neither available, the sheet opens so the
        // user can pick a server.
        val server = currentServer ?: preferencesManager.v2rayConfig
        if (server == null) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            return
        }
        connectRequested = true
        // The per-attempt flags are reset before the view model moves to Connecting, so leftovers
        // of an earlier attempt cannot act on this one.
        adHandled = false
        lastState = null
        viewModel.vpnPending = false
        viewModel.startConnection(server, false)
    }

    /** The user picked [config]: after the disconnect a switch needs, it becomes the server and connects. */
    fun connectAfterDelay(config: V2rayConfig) {
        SelectServerCoroutine(this).run()
        viewModel.selectedConfig.value = config
        viewModel.viewModelScope.launch {
            // The pause happens only when a switch left a disconnect pending; both flags are
            // cleared before the connect either way.
            if (isPendingConnect) delay(SWITCH_DELAY_MS)
            isPendingConnect = false
            serverChangeRequested = false
            // The fragment may have been detached during the pause, and connect uses its bottom
            // sheet.
            if (isAdded) connect()
        }
    }

    fun preConnected(state: ConnectionState.Connected, isAutoConnect: Boolean) {
        // Cancels an earlier check, so only one runs per Connected report.
        connectionCheckJob?.cancel()
        connectionCheckJob = viewModel.viewModelScope.launch { preConnectedCoroutine(this@MainFragment, isAutoConnect, state) }
    }

    /** The ad gate: waits for the connect ad (or its 50 s timer), then lets the connection through. */
    fun showInterstitialAd(activity: Activity, isAutoConnect: Boolean?, state: ConnectionState.Connected, config: Any?, adEnabled: Boolean) {
        val b = binding ?: return
        b.llWait.showView()
        b.pbConnect.showView()
        // The earlier timer is cancelled so two timers cannot both release the same connection.
        adWaitTimer?.cancel()
        adWaitTimer = WaitCountdownTimer(this, isAutoConnect, state).start()
        // Falls back to the stored ConfigData when config is not one. The cast of activity throws
        // if it is not a FragmentActivity.
        val listener = AdInitListener(this, config as? ConfigData ?: preferencesManager.configData,
            activity as FragmentActivity, adEnabled, isAutoConnect, state)
        // The listener runs once the Mobile Ads SDK reports that initialisation has finished.
        MobileAds.initialize(activity, listener)
    }

    fun showAdThenConnect(activity: Activity, config: ConfigData?, state: ConnectionState.Connected, adId: String?, autoConnect: Boolean) {
        adRequested = true
        connect()
    }

    fun showInterstitial(activity: Activity, adUnit: String) {
        // Set before the asynchronous load; InterstitialAdLoader later receives either the loaded
        // ad or the failure.
        interstitialPending = true
        InterstitialAd.load(activity, adUnit, AdRequest.Builder().build(), InterstitialAdLoader(this, activity))
    }

    fun startConnectJob(state: ConnectionState.Connected?) {
        adWaitTimer?.cancel()
        adWaitTimer = null
        adLoading = false
        // adHandled marks the gate as passed for this attempt; connect and showDisconnectedState
        // set it back to false.
        adHandled = true
        connectionStatusJob?.cancel()
        // Replaces any status job still running, so one job at most follows the connection.
        connectionStatusJob = viewModel.viewModelScope.launch { AdPassCoroutine(this@MainFragment, state).invoke() }
    }

    fun onConnected(type: String) {
        val b = binding ?: return
        adWaitTimer?.cancel()
        adWaitTimer = null
        // This attempt is finished, so a later tap or state report is not taken as part of it.
        connectRequested = false
        adLoading = false
        paintState(b, R.color.app_color2, getString(R.string.connected), type)
        b.ivBase.text = getString(R.string.stop)
        b.llWait.hideView()
        b.pbConnect.hideView()
        b.tvAdMsg.hideView()
        b.tvAdMsgEn.hideView()
        b.ivArrow.hideView()
        b.clCountryRoot.showView()
        // Records the running session's server; showDisconnectedState reads isEnabled to tell
        // whether a session really ended.
        selection.isEnabled = true
        selection.selected = currentServer
        viewModel.setConnected(true)
        viewModel.setLoading(false)
        viewModel.refreshSelection()
        // The address is looked up again through the connection: the IP row then shows it and its spinner stops.
        viewModel.viewModelScope.launch(GetIpErrorHandler(false, viewModel)) { InternalIpCoroutine(viewModel, false, null)() }
        // Premium users get no timer. A free user gets one only while none runs, so repeated
        // Connected reports do not restart the countdown.
        if (isPremium()) {
            b.llTimer.hideView()
            b.clBtn.hideView()
            b.llPremiumBottom.showView()
        } else if (sessionTimer == null) {
            startSession(b)
        }
    }

    // A free session: its length is the server's free time (the app default without one) and the time
    // ads added, counted from the stored start; extra time by an ad opens after a short wait.
    private fun startSession(b: FragmentMainBinding) {
        val now = System.currentTimeMillis()
        // A stored start survives app restarts, so the countdown resumes. When none is stored
        // (zero or not a number), now is saved as the start.
        val start = preferencesManager.startTime().toLongOrZero().takeIf { it > 0 } ?: now.also { preferencesManager.setStartTime(it) }
        // The default comes from a string resource parsed as a Long, and the parse throws if that
        // text is not a number.
        val total = currentServer?.freeTime ?: getString(R.string.activate).toLong()
        b.llTimer.showView()
        b.clBtn.showView()
        // Example: total 3 600 000 ms, a start 600 000 ms ago and 300 000 ms of extra time give 3
        // 300 000 ms left. The result is zero or negative once the time is used up.
        startCountdown(total - (now - start) + preferencesManager.extraTime())
        // Must follow startCountdown, which sets the sessionEnd that the worker's delay is taken
        // from.
        scheduleDisconnectWorker(false)
        b.btnAddTime.isEnabled = false
        addTimeTimer?.cancel()
        addTimeTimer = AdCountdownTimer(ADD_TIME_DELAY_MS, this).start()
    }

    fun showDisconnectedState() {
        val b = binding ?: return
        paintState(b, R.color.material_red_accent_700, getString(R.string.disconnected), "")
        b.ivBase.text = getString(R.string.start)
        b.llWait.hideView()
        b.pbConnect.hideView()
        b.llTimer.hideView()
        b.clCountryRoot.hideView()
        b.ivArrow.showView()
        adWaitTimer?.cancel()
        adWaitTimer = null
        sessionTimer?.cancel()
        sessionTimer = null
        connectionStatusJob?.cancel()
        // The per-connection result flags go back to false, so the next attempt starts with none
        // set.
        adHandled = false
        v2rayConnected = false
        ciscoConnected = false
        v2rayResultReceived = false
        ciscoResultReceived = false
        viewModel.setConnected(false)
        // After a session the device's address changes back: the IP and the config load again.
        if (selection.isEnabled == true) viewModel.viewModelScope.launch { OnDisconnectedCoroutine(this@MainFragment).run() }
        // Cleared only after the check above, which needs the old value.
        selection.isEnabled = false
        selection.selected = null
    }

    private fun paintState(b: FragmentMainBinding, colorRes: Int, text: String, label: String) {
        // One resolved colour tints the status text, the button, its shadow, the icon and the
        // ripple.
        val color = ContextCompat.getColor(requireContext(), colorRes)
        b.tvConnectStatus.text = text
        b.tvConnectStatus.setTextColor(color)
        b.shadowView.setBackgroundClr(color)
        b.shadowView.setShadowColor(color)
        b.ivConnectStatus.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        b.layoutRipplepulse.update(color, label)
    }

    /** Stops the VPN and the session; a user's own disconnect is logged and may ask for a review. */
    fun disconnect(reason: String = "") {
        // Timers, jobs and the scheduled stop are cancelled before the VPN stops, so none of them
        // fires afterwards.
        sessionTimer?.cancel()
        sessionTimer = null
        addTimeTimer?.cancel()
        addTimeTimer = null
        adWaitTimer?.cancel()
        adWaitTimer = null
        connectionStatusJob?.cancel()
        connectRequested = false
        cancelDisconnectWorker()
        V2RayController.stop()
        viewModel.setConnectionState(ConnectionState.Disconnected("v2ray"))
        // The steps above also run when the fragment is detached; the UI steps below need it
        // attached.
        if (!isAdded) return
        RewardResetAction(this)()
        if (reason == USER_DISCONNECT) {
            viewModel.viewModelScope.launch { UserDisconnectCoroutine(this@MainFragment).invoke() }
            // The review prompt appears only until REVIEW_SHOWN is stored as true.
            if (!preferencesManager.sharedPreferences.getBoolean("REVIEW_SHOWN", false)) {
                ShowReviewDialogAction(requireActivity(), this)()
            }
        }
    }

    fun startCountdown(ms: Long) {
        // The old timer is cancelled first; remainingTime and sessionEnd are set before the new
        // one starts.
        sessionTimer?.cancel()
        selection.remainingTime = ms
        selection.sessionEnd = System.currentTimeMillis() + ms
        sessionTimer = SessionCountdownTimer(ms, this).start()
    }

    fun scheduleDisconnectWorker(shouldFinish: Boolean) {
        // The delay is measured from sessionEnd. Premium users and sessions that are already over
        // get no work.
        val delayMs = selection.sessionEnd - System.currentTimeMillis()
        if (isPremium() || delayMs <= 0) return
        val request = OneTimeWorkRequest.Builder(DisconnectWorker::class.java)
            .setInitialDelay(delayMs, TimeUnit.MILLISECONDS).build()
        // REPLACE under one unique name keeps a single pending stop, so scheduling again moves it
        // instead of adding a second.
        WorkManager.getInstance(requireContext()).enqueueUniqueWork(DISCONNECT_WORK, ExistingWorkPolicy.REPLACE, request)
    }

    fun cancelDisconnectWorker() {
        // Without a context, as after a detach, nothing is cancelled.
        context?.let { WorkManager.getInstance(it).cancelUniqueWork(DISCONNECT_WORK) }
    }

    /**
     * A null answer counts as not premium.
     */
    fun isPremium(): Boolean = preferencesManager.isPremium() == true

    fun supportInfo(): ConfigData? = preferencesManager.configData

    fun collapseBottomSheet() {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    fun enableStartButton() {
        val b = binding ?: return
        b.shadowView.isEnabled = true
        b.ivBase.text = getString(R.string.start)
    }

    fun refresh() = viewModel.refreshAll(true)

    fun showErrorDialog() {
        (activity as? MainYashaActivity)?.showErrorDialog()
    }

    fun openSupportLink() {
        (activity as? MainYashaActivity)?.let { SupportLinkOpener(it)() }
    }

    fun resetViews() {
        val b = binding ?: return
        b.pbConnect.hideView()
        b.llWait.hideView()
        b.llTimer.hideView()
        b.pbCurrentConfig.hideView()
    }

    // The server test: each of testServers in turn, the next one when a test fails or times out.
    fun checkServerAndConnect(config: V2rayConfig) {
        // The test run starts at index 0 with this server as its only entry.
        testServers = arrayListOf(config)
        testIndex = 0
        checkNextServer()
    }

    fun checkNextServer() {
        viewModel.viewModelScope.launch { StartTestServerCoroutine(this@MainFragment, Ref.ObjectRef()).run() }
    }

    fun onNextCheck() {
        // The index moves on before the coroutine reads it.
        testIndex++
        viewModel.viewModelScope.launch { NextCheckCoroutine(this@MainFragment).run() }
    }

    fun ping(result: Any?) {
        // The result travels to the coroutine inside a mutable holder.
        val trigger = Ref.ObjectRef<Any?>().apply { element = result }
        viewModel.viewModelScope.launch { pingCoroutine(trigger, this@MainFragment) }
    }

    fun prepareV2rayConfig() {
        // An index past the end of the list does nothing.
        val server = testServers.getOrNull(testIndex) ?: return
        viewModel.viewModelScope.launch {
            viewModel.prepareV2ray(server)
            // Same order as startConnection: the config is imported first, then the service is
            // started.
            V2RayController.startService(requireContext().applicationContext)
        }
    }

    companion object {
        const val STATIC_FLAG = 0
        const val USER_DISCONNECT = "user"
        /**
         * The unique work name shared by scheduleDisconnectWorker and cancelDisconnectWorker.
         */
        private const val DISCONNECT_WORK = "session_disconnect"
        /**
         * A 1 s pause between a switch's disconnect and the new connect.
         */
        private const val SWITCH_DELAY_MS = 1000L
        /**
         * 60 s pass before time can be added by watching an ad.
         */
        private const val ADD_TIME_DELAY_MS = 60_000L

        // The days of the config being delivered (ConfigUiUpdater stores it as CONFIG only afterwards).
        @JvmStatic
        fun updateSubscriptionText(fragment: MainFragment) {
            // Leaves the text unchanged when there is no config or no remainingDays value.
            val days = fragment.viewModel.appConfig.value?.android?.remainingDays ?: return
            // days picks the plural form and is also the number shown in the text.
            fragment.binding?.tvCurrentPlan?.text = fragment.resources.getQuantityString(R.plurals.days_left, days, days)
        }

        /** A session that ended: the next connection starts a new one. */
        @JvmStatic
        fun closeSession(activity: Activity) {
            // A zero start makes startSession take the next connect time as the new start, and a
            // zero extra time drops the time ads added.
            PreferencesStore.getInstance(activity).run {
                setStartTime(0L)
                setExtraTime(0L)
            }
        }
    }
}
