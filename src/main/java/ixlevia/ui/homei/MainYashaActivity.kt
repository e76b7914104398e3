/*
 * Main screen of the VPN app. On setup it wires navigation and MainViewModel observers, requests
 * consent info, installs App Check, asks for VPN and notification permission, applies the premium
 * and ad rule, registers a receiver for service broadcasts, and shows policy and feedback dialogs.
 * Config results go to ConfigResponseHandler, and a login response re-runs applyAdPolicy. A true
 * statusResult starts requestIntegrityToken, which passes the Play Integrity token provider to
 * RequestIntegrityTokenAction. Every path shares the same MainViewModel and its progressVisible
 * and loading flags, and each path that turns them on must turn them off again.
 */
package ixlevia.ui.homei

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.net.VpnService
import android.os.Build
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import ang.util.MessageUtil
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.android.play.core.integrity.StandardIntegrityException
import com.google.android.play.core.integrity.StandardIntegrityManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanOptions
import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.firebase.appcheck.playintegrity.PlayIntegrityAppCheckProviderFactory
import databinding.ActivityMainBinding
import dialogkit.DialogStyler
import dialogs.DialogFactory
import handshake.HandshakePayload
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import senso.vpn.android.R
import ixlevia.YashaApplication
import ixlevia.ad.AdsState
import ixlevia.base.BaseActivity
import ixlevia.base.BaseAppContext
import ixlevia.base.BaseViewModel
import ixlevia.checker.DebouncedClickListener
import ixlevia.checker.DeviceInfo
import ixlevia.checker.observeLatest
import ixlevia.checker.recordException
import app.v2ray.GetConfigRes
import ixlevia.network.models.login.LoginRes

 class MainYashaActivity : BaseActivity<ActivityMainBinding>() {

    /**
     * The viewModels() delegate scopes this instance to the activity and creates it on first
     * access, so every getter below returns the same object.
     */
    val viewModel: MainViewModel by viewModels()
    /**
     * The JvmName gives this getter its own JVM name, so it does not clash with the explicit
     * getMainViewModel() function declared further down.
     */
    @get:JvmName("mainViewModelValue")
    val mainViewModel: MainViewModel get() = viewModel
    /**
     * Hands BaseActivity the same activity-scoped MainViewModel used everywhere else in this
     * class.
     */
    override fun getBaseViewModel(): BaseViewModel? {
        return getMainViewModel()
    }

    internal var isPolicyAccepted: Boolean = false

    override val layoutId: Int = R.layout.activity_main_v

    /**
     * This field is lateinit and never assigned in this class. It must be set before applyAdPolicy
     * or the ad branch of setupViews runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var openAppAd: AdsState

    private var requestCode:Int = 0
    /**
     * The null check in setupViews reads this field so that configCallJob is not launched twice
     * from the same activity instance.
     */
    internal var configJob: Job? = null
    private var isFirstConnect: Boolean = false




    // Scans an activation code; TokenValidationCallback sends a valid one for activation.
    val scanLauncher = registerForActivityResult(ScanContract()) {
        // Hides the progress indicator for every scan outcome, including a cancelled scan, before
        // the callback inspects the result.
        viewModel.progressVisible.value = false
        TokenValidationCallback(this).onActivityResult(it)
    }







    companion object {
        const val DEFAULT_REQUEST_CODE = 0

        /**
         * A null isPremium counts as non-premium because of the != true test. For example,
         * isPremium null, isAdDisabled null and isAppOpenAdEnabled true give an app-open ad and
         * setPremium(false). A null config never shows an ad.
         */
        fun applyAdPolicy(activity: MainYashaActivity) {
            activity.getMainViewModel().progressVisible.value = false

            val config = activity.preferences().configData
            val isPremium = activity.preferences().isPremium()

            if (isPremium != true) {
                if (config != null && config.isAdDisabled != true && config.isAppOpenAdEnabled == true) {
                    activity.openAppAd.showAd(activity, activity.getString(R.string.appopen_id))
                }
                activity.getMainViewModel().setPremium(false)
            } else {
                activity.getMainViewModel().setPremium(true)
            }
        }

        fun requestIntegrityToken(activity: MainYashaActivity) {
            val config = activity.preferences().configData
            val cloudProjectNumber: Long = config?.cloudProjectNumber ?: "000000000000".toLong()
            // Both flags are raised here. The success listener clears only loading, while both
            // failure branches clear loading and progressVisible.
            activity.getMainViewModel().progressVisible.value = true
            activity.getMainViewModel().setLoading(true)

            val integrityManager = IntegrityManagerFactory.createStandard(activity.applicationContext)
            var tokenProvider: StandardIntegrityManager.StandardIntegrityTokenProvider? = null
            val tokenTask = integrityManager.prepareIntegrityToken(
                StandardIntegrityManager.PrepareIntegrityTokenRequest.builder()
                    .setCloudProjectNumber(cloudProjectNumber)
                    .build()
            )

            tokenTask
                .addOnSuccessListener { provider ->
                    tokenProvider = provider
                    // Each success builds a new action with an empty Ref.ObjectRef and passes it
                    // the prepared provider.
                    RequestIntegrityTokenAction(Ref.ObjectRef(), activity)(provider)
                    activity.getMainViewModel().setLoading(false)
                }
                .addOnFailureListener { e ->
                    when (e) {
                        is StandardIntegrityException -> {
                            // Only Play Integrity errors show the numeric error code and then open
                            // the support dialog.
                            val errorCode = e.errorCode
                            activity.getMainViewModel().progressVisible.value = false
                            activity.getMainViewModel().setLoading(false)
                            activity.showSnackbar("Error requesting token: $errorCode")

                            activity.showErrorDialog()
                        }

                        else -> {
                            // Any other failure re-reads the premium flag from preferences and
                            // shows the exception message, without a dialog.
                            activity.getMainViewModel().setPremium(activity.preferences().isPremium() == true)
                            activity.getMainViewModel().setLoading(false)
                            activity.getMainViewModel().progressVisible.value = false
                            activity.showSnackbar("Error requesting token(NullPointer): ${e.message}")
                        }
                    }
                }
        }
        /**
         * A BitmapDrawable returns its own bitmap. Any other drawable is rendered at its bounds
         * size, or at its intrinsic size when the bounds are empty. For example, an unbounded
         * drawable with intrinsic size 24x24 gives a 24x24 bitmap, and one reporting -1x-1 gives
         * 1x1.
         */
        fun drawableToBitmap(drawable: Drawable): Bitmap {
            if (drawable is BitmapDrawable) {
                return drawable.bitmap
            }
            val width = if (drawable.bounds.isEmpty) drawable.intrinsicWidth else drawable.bounds.width()
            val height = if (drawable.bounds.isEmpty) drawable.intrinsicHeight else drawable.bounds.height()

            // if the intrinsic width or height is not positive, we should still create a bitmap of at least 1x1 size
            val bitmap = Bitmap.createBitmap(if (width <= 0) 1 else width, if (height <= 0) 1 else height, Bitmap.Config.ARGB_8888)

            val canvas = Canvas(bitmap)
            // This overwrites the drawable's bounds, and the caller's drawable keeps the new
            // bounds after the call.
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            return bitmap
        }
    }



    private val navListener = NoOpDestinationListener()

    override fun setupViews() {
        setContentView(binding.root)
        // The cast throws if navMain is not hosted by a NavHostFragment.
        val navController = (supportFragmentManager.findFragmentById(R.id.navMain) as NavHostFragment).navController
        navController?.addOnDestinationChangedListener(navListener)

        binding.laPreToday.setOnClickListener(DebouncedClickListener(600L, {
            Toast.makeText(this,
                "تعرفه‌های پیش‌پرداخت شرکت نمونه همچنان معتبر است.",
                Toast.LENGTH_LONG).show()

        }))


        viewModel.apply {
            // Each observeLatest sends one ViewModel stream to its handler further down in this
            // class.
            observeLatest(viewModel.appConfig,::onAppConfig)
            observeLatest(viewModel.appConfigFailure,::onAppConfigFailure)
            observeLatest(viewModel.loginResponse, ::onLoginRes)
            observeLatest(viewModel.statusResult, ::onToken)

            // Success is reported to ConsentInfoListener with 0. A failure is recorded with only
            // the form error's message.
            UserMessagingPlatform.getConsentInformation(this@MainYashaActivity).requestConsentInfoUpdate(this@MainYashaActivity,
                ConsentRequestParameters.Builder().build(), ConsentInfoListener(this@MainYashaActivity, 0)) { recordException(Throwable(it.message)) }

            val firebaseAppCheck = FirebaseAppCheck.getInstance()
            // The provider factory is installed during setup, before the network calls launched
            // further down.
            firebaseAppCheck.installAppCheckProviderFactory(PlayIntegrityAppCheckProviderFactory.getInstance())

            try {
                // prepare returns null once VPN permission is already granted, so the system
                // dialog only appears while consent is missing. Any exception is recorded and
                // setup continues.
                val vpnIntent = VpnService.prepare(this@MainYashaActivity)
                if (vpnIntent != null) {
                    startActivityForResult(vpnIntent, 0)
                }
            } catch (ex: Exception) {
                recordException(ex)
            }

            // This is the same premium and ad rule as applyAdPolicy, run at startup without
            // touching progressVisible.
            if (preferences().isPremium() != true) {
                val config = preferences().configData
                if (config != null && config.isAdDisabled != true && config.isAppOpenAdEnabled == true) {
                    openAppAd.showAd(this@MainYashaActivity, this@MainYashaActivity.getString(R.string.appopen_id))
                }
                getMainViewModel().setPremium(false)
            } else {
                getMainViewModel().setPremium(true)
            }

            serviceMessage.value = null




            // The receiver is registered on the application context, not the activity. Its flags
            // depend on the API level: exported from API 33, RECEIVER_NOT_EXPORTED below it.
            val filter = IntentFilter("com.v2ray.ang.action.activity")
            val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                Context.RECEIVER_EXPORTED
            else
                Context.RECEIVER_NOT_EXPORTED
            ContextCompat.registerReceiver(application, serviceReceiver, filter, flags)

            // The message goes out only after the receiver is registered, so a reply broadcast on
            // the activity action can reach serviceReceiver.
            MessageUtil.sendMsg(application, "com.v2ray.ang.action.service", 1, "")



            // Premium users are shown as fully connected straight away, without waiting for a
            // service report.
            if (preferences().isPremium() ==true){
                getMainViewModel().setConnectionState(MainViewModel.ConnectionState.FullConnected("v2ray"))
            }

            val firstConnect = preferences().sharedPreferences.getBoolean("IS_FIRST_CONNECT", true)

            if (firstConnect == false) {
            }
        }
        // onNewIntent normally fires only for later intents, so a VIEW intent that launched the
        // activity is routed through it here by hand.
        if (intent?.action == "android.intent.action.VIEW") {
            onNewIntent(intent)
        }













        // POST_NOTIFICATIONS became a runtime permission in API 33. It is requested on every setup
        // while it stays ungranted.
        if (Build.VERSION.SDK_INT >= 33) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 0)
            }
        }

        if (preferences().configData?.isConfigWorkerEnabled == true) {
            // The job runs in viewModelScope, so it is not cancelled when this activity instance
            // is destroyed.
            getMainViewModel().viewModelScope.launch { getMainViewModel().configWorkerJob() }
        }

        // The dialog cannot be cancelled. Only OK stores ACCEPT_POLICY_V2, and until that flag is
        // stored the dialog is built again on every setup.
        if (preferences().sharedPreferences.getBoolean("ACCEPT_POLICY_V2", false) == false) {
            DialogFactory.create(this).apply {
                DialogStyler.setStyledTitle(this, "VpnService Policy", 18, ContextCompat.getColor(this@MainYashaActivity, R.color.black))
                DialogStyler.setStyledMessage(this, "Since the main function of this application is VPN, it must use VpnService.", ContextCompat.getColor(this@MainYashaActivity, R.color.black))
                DialogStyler.setDialogType(this, 3)
                DialogStyler.applyStyle(this)
                DialogStyler.hideNegativeButton(this)
                DialogStyler.setPositiveButton(this, "OK", true, {
                    preferences().sharedPreferences.edit().putBoolean("ACCEPT_POLICY_V2", true).apply()
                }, 14)
                setCancelable(false)
            }
        }

        // The feedback prompt needs feedback enabled, at least one past connection
        // (IS_FIRST_CONNECT false), no earlier No (IS_SHOW_FEEDBACK false) and ACCEPT_POLICY not
        // true. Yes stores nothing, so the prompt can come back.
        val feedbackConfig = preferences().configData
        if (feedbackConfig != null && feedbackConfig.isFeedbackEnabled == true
            && preferences().sharedPreferences.getBoolean("IS_FIRST_CONNECT", true) == false
            && preferences().sharedPreferences.getBoolean("IS_SHOW_FEEDBACK", false) == false
            && preferences().sharedPreferences.getBoolean("ACCEPT_POLICY", false) != true
        ) {
            DialogFactory.create(this).apply {
                DialogStyler.setStyledTitle(this, getString(R.string.your_feedback), 18, ContextCompat.getColor(this@MainYashaActivity, R.color.black))
                DialogStyler.setStyledMessage(this, getString(R.string.are_you_enjoying_this_app), ContextCompat.getColor(this@MainYashaActivity, R.color.black))
                DialogStyler.setDialogType(this, 2)
                DialogStyler.applyStyle(this)
                DialogStyler.setPositiveButton(this, getString(R.string.yes).uppercase(), true, { requestInAppReview() }, 14)
                DialogStyler.setNegativeButton(this, getString(R.string.no).uppercase(), true) {
                    preferences().sharedPreferences.edit().putBoolean("IS_SHOW_FEEDBACK", true).apply()
                }
            }
        }

        // The job lives in viewModelScope and outlives this activity. The field guard only blocks
        // a second launch from the same instance.
        if (configJob == null) configJob = getMainViewModel().viewModelScope.launch { getMainViewModel().configCallJob() }
        // lifecycleScope cancels the startup check when the activity is destroyed.
        lifecycleScope.launch { StartupCheckCoroutine(this@MainYashaActivity).run() }
        val url = preferences().baseUrl()
        if (url.isNullOrEmpty()) {
            // The default URL is fetched only when no base URL is stored yet.
            loadDefaultUrl()
        }
        try {
            val drawable: Drawable? = ContextCompat.getDrawable(this@MainYashaActivity, R.drawable.yasha_c)
            // A missing drawable makes !! throw. The exception is caught and recorded with an
            // ICON_NOTIFICATION prefix, and the icon keeps its previous value.
            YashaApplication.notificationIcon = drawable?.let { drawableToBitmap(it) }!!
        } catch (ex: Exception) {
            recordException(Throwable("ICON_NOTIFICATION=>${ex.message}"))
        }

        // On first run the current IP is stored. Later, a different current IP triggers a
        // handshake with the stored IP, the new IP and the device id. The stored value is not
        // updated here.
        val savedIp = preferences().sharedPreferences.getString("VPN_PROFILE_IP", null)
        if (savedIp.isNullOrEmpty()) {
            preferences().putValue(preferences().sharedPreferences,"VPN_PROFILE_IP", BaseAppContext.getIpAddress(this))

        } else {
            if (preferences().sharedPreferences.getString("VPN_PROFILE_IP", null) != BaseAppContext.getIpAddress(
                    this
                )
            ) {
                getMainViewModel().handshake(HandshakePayload(preferences().sharedPreferences.getString("VPN_PROFILE_IP", null), BaseAppContext.getIpAddress(this), DeviceInfo.deviceId()))
            }
        }

    }

    private fun onAppConfig(config: GetConfigRes?) {
        // Loading is cleared before the handler runs, even for a null config.
        getMainViewModel().setLoading(false)
        ConfigResponseHandler(this)(config)
    }

    private fun onAppConfigFailure(error: Throwable?) {
        getMainViewModel().setLoading(false)
        // A null error is ignored and nothing is recorded.
        error?.let(::recordException)
    }

    private fun onLoginRes(loginRes: LoginRes?) {
        // Any login response, including null, re-runs the premium and ad rule.
        applyAdPolicy(this)
    }

    private fun onToken(isValid: Boolean?) {
        // Only an explicit true starts the integrity request. False and null are ignored.
        if (isValid == true) requestIntegrityToken(this)
    }


    fun loadDefaultUrl() {
        getMainViewModel().setLoading(true)
        // A stored B_URL overrides the built-in default address.
        val urlDynamic = preferences().sharedPreferences.getString("B_URL", null)
        val defaultUrl = urlDynamic ?: "https://backend.example/se.html"
        val onLoaded: (String?) -> Unit = { getMainViewModel().setLoading(false) }
        // The fetch runs in a new CoroutineScope, not lifecycleScope, so closing the activity does
        // not cancel it. onLoaded ignores the fetched value and only clears loading.
        CoroutineScope(Dispatchers.IO).launch { fetchBaseUrl(defaultUrl, onLoaded) }
    }

    override fun onNetworkStatusChanged(isAvailable: Pair<Boolean, Boolean>) {
    }

    fun getMainViewModel(): MainViewModel {
        return viewModel
    }

    fun showErrorDialog() {
        // StringBuilder appends a null supportContact or fullLink as the text "null".
        val message:String = StringBuilder()
            .append(getString(R.string.error_support))
            .append("\n")
            .append(preferences().configData?.supportContact)
            .append("\n\n")
            .append(getString(R.string.full_link))
            .append("\n")
            .append(preferences().configData?.fullLink)
            .toString()

        DialogFactory.create(this).apply {
            DialogStyler.setStyledTitle(this, getString(R.string.error_title), 18, ContextCompat.getColor(this@MainYashaActivity, R.color.black))
            DialogStyler.setStyledMessage(this, message, ContextCompat.getColor(this@MainYashaActivity, R.color.black))
            DialogStyler.setDialogType(this, 4)
            DialogStyler.hideNegativeButton(this)
            DialogStyler.applyStyle(this)
            DialogStyler.setPositiveButton(this, getString(R.string.cipy_link), true, {
                val clipboard = getSystemService(ClipboardManager::class.java)
                // The copy button puts fullLink on the clipboard under the label "link".
                clipboard?.setPrimaryClip(ClipData.newPlainText("link", preferences().configData?.fullLink))
            }, 14)

        }

    }


    internal fun requestInAppReview() {
        // The review flow is launched only when the request task succeeds. Failures end silently.
        val manager = ReviewManagerFactory.create(applicationContext ?: this)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener{
            task ->
                if (task.isSuccessful){
                    val reviewCode = task.result
                    manager.launchReviewFlow(this, reviewCode)
                }
        }
    }

    // Like the other observers here, a Boolean report ends the wait on the loader.
    fun stopLoading() = getMainViewModel().setLoading(false)

    /**
     * This suspends until InitWebViewCoroutine.run finishes.
     */
    suspend fun initWebView() = InitWebViewCoroutine(this).run()

    fun openPlayStore() = OpenStorePageAction(this)()

    fun openWebsite() {
        try {
            // Any exception is recorded instead of crashing, for example when there is no link or
            // no app to open it.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(preferences().configData?.fullLink)))
        } catch (ex: Exception) {
            recordException(ex)
        }
    }

    fun showSnackbar(text:String) {
        try {
            // Failures, such as a missing rootLayout, are recorded instead of thrown.
            Snackbar
                .make(binding.rootLayout, text, Snackbar.LENGTH_SHORT)
                .show()
        }catch (ex:Exception){recordException(ex)}

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_copy -> {
                Toast.makeText(this, "Settings clicked", Toast.LENGTH_SHORT).show()
                true
            }
            R.id.action_qr -> {
                // The result arrives in TokenValidationCallback, which sends a well-formed code for activation.
                val scanOptions = ScanOptions()
                scanOptions.setOrientationLocked(true)
                // The result comes back through scanLauncher, which first hides progress and then
                // hands the result to TokenValidationCallback.
                scanLauncher.launch(scanOptions)
                true
            }
            R.id.action_update_password -> {
                val navController = (supportFragmentManager.findFragmentById(R.id.navMain) as NavHostFragment).navController
                // The destination check avoids the IllegalArgumentException that navigate throws
                // when the action is not defined for the current destination. The item is consumed
                // either way.
                if (navController.currentDestination?.id == R.id.mainFragment) navController.navigate(R.id.action_mainFragment_to_updatePassFragment)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
    }
}
