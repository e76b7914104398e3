/*
 * onCreate runs a fixed order: inject, inflate the binding, build the loader dialog, call
 * setupViews, and only then observe the base view model and the app's connectivity. Subclasses
 * supply layoutId, setupViews and optionally getBaseViewModel. handleError and
 * onNetworkStatusChanged are the hooks for errors and network changes.
 */
package ixlevia.base

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import ixlevia.YashaApplication
import ixlevia.checker.observeLatest
import ixlevia.storage.sharedpreferences.PreferencesStore
import ixlevia.ui.homei.BaseUrlHandler
import ixlevia.ui.homei.FetchValueFromHtmlCoroutine
import ixlevia.ui.homei.MainYashaActivity
import kotlinx.coroutines.delay
import scopes.ActivityInjector
import senso.vpn.android.R

/**
 * Host activity base: injected through the activity component, binds [layoutId] (setupViews puts it on
 * screen), shows the progress loader while the base view model loads or refreshes, forwards its errors
 * and the network state.
 */
abstract class BaseActivity<B : ViewDataBinding> : AppCompatActivity(), GeneratedComponentManager<Any> {
    lateinit var binding: B
    lateinit var mProgressLoaderDialog: Dialog
    abstract val layoutId: Int
    private val component by lazy { ActivityComponentManager(this).generatedComponent() }

    abstract fun setupViews()

    open fun getBaseViewModel(): BaseViewModel? = null

    override fun generatedComponent(): Any = component

    /**
     * Uses the application's factory so view models get their constructor arguments; falls back to
     * the framework default if the application is another class.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = (application as? YashaApplication)?.viewModelFactory ?: super.defaultViewModelProviderFactory

    fun preferences(): PreferencesStore = PreferencesStore.getInstance(this)

    /**
     * Lets callers that may run before onCreate check the lateinit dialog instead of hitting an
     * exception.
     */
    fun isProgressLoaderDialogInitialized() = ::mProgressLoaderDialog.isInitialized

    override fun onCreate(savedInstanceState: Bundle?) {
        (generatedComponent() as ActivityInjector).injectActivity(this)
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, layoutId, null, false)
        mProgressLoaderDialog = Dialog(this).apply {
            setContentView(R.layout.dialog_progress_loader)
            // Not cancelable, so back or an outside tap cannot close the loader; only
            // cancelLoading or the loading flags do.
            setCancelable(false)
            findViewById<View>(R.id.btnCancelLoading)!!.setOnClickListener { cancelLoading() }
        }
        setupViews()
        getBaseViewModel()?.let { vm ->
            observeLatest(vm.loading) { showLoader(it || vm.refreshing.value == true) }
            observeLatest(vm.refreshing) { showLoader(it || vm.loading.value == true) }
            observeLatest(vm.error, ::handleError)
        }
        (application as? YashaApplication)?.connectivity?.observe(this, ::onNetworkStatusChanged)
    }

    private fun showLoader(show: Boolean) = mProgressLoaderDialog.run { if (show) show() else dismiss() }

    private fun cancelLoading() {
        // Clears both flags on the base view model and cancels its work; the explicit dismiss also
        // covers a screen with no base view model.
        getBaseViewModel()?.apply {
            setRefreshing(false)
            cancelAll("cancelLoading")
            setLoading(false)
        }
        mProgressLoaderDialog.dismiss()
    }

    /** After a while on the loader (an ad that does not come), offers its cancel button. */
    suspend fun showLoadingMessage() {
        delay(CANCEL_AFTER_MS)
        // If the loader closed during the delay, the button stays as it was; the wait is cancelled
        // along with the caller's coroutine.
        if (mProgressLoaderDialog.isShowing) mProgressLoaderDialog.findViewById<View>(R.id.btnCancelLoading)!!.visibility = View.VISIBLE
    }

    open fun handleError(error: Throwable) {
        Toast.makeText(this, error.message ?: error.toString(), Toast.LENGTH_SHORT).show()
    }

    open fun onNetworkStatusChanged(isAvailable: Pair<Boolean, Boolean>) {}

    /** Reads the base URL (#linkfordata) from the page at [url]; the host stores it, then [onLoaded] gets it. */
    suspend fun fetchBaseUrl(url: String, onLoaded: (String?) -> Unit) = FetchValueFromHtmlCoroutine(url) { value ->
        if (this is MainYashaActivity) BaseUrlHandler(this)(value)
        onLoaded(value)
    }()

    companion object {
        const val CANCEL_AFTER_MS = 10_000L
    }
}
