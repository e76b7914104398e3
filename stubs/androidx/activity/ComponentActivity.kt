// Stand-in for AndroidX ComponentActivity (androidx.activity): a framework Activity as LifecycleOwner,
// with a ViewModelStore kept across configuration changes, an OnBackPressedDispatcher, the
// activity-result API and viewModels().
package androidx.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ResultCallbacks
import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

open class ComponentActivity : Activity(), LifecycleOwner, ViewModelStoreOwner, HasDefaultViewModelProviderFactory {
    private val registry = LifecycleRegistry(this)
    private var store: ViewModelStore? = null
    private val results = ResultCallbacks({ this }) { intent, code -> startActivityForResult(intent, code) }

    override val lifecycle: Lifecycle get() = registry

    /**
     * Hands out a store even before the application is attached, where AndroidX throws
     * IllegalStateException.
     */
    override val viewModelStore: ViewModelStore
        get() = store ?: ((lastNonConfigurationInstance as? ViewModelStore) ?: ViewModelStore()).also { store = it }

    /**
     * Returns a new plain AndroidViewModelFactory on each read, unlike AndroidX's
     * SavedStateViewModelFactory, so ViewModels get no SavedStateHandle.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelProvider.AndroidViewModelFactory(application)

    val onBackPressedDispatcher = OnBackPressedDispatcher { super.onBackPressed() }

    /**
     * Has no lifecycle check here, whereas AndroidX throws when this is called once the activity
     * is STARTED.
     */
    fun <I, O> registerForActivityResult(contract: ActivityResultContract<I, O>, callback: ActivityResultCallback<O>): ActivityResultLauncher<I> =
        results.register(contract, callback)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (!results.dispatch(requestCode, resultCode, data)) super.onActivityResult(requestCode, resultCode, data)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() = onBackPressedDispatcher.onBackPressed()

    override fun onRetainNonConfigurationInstance(): Any? = store ?: lastNonConfigurationInstance

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override fun onStart() {
        super.onStart()
        registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    override fun onResume() {
        super.onResume()
        registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun onPause() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        super.onPause()
    }

    override fun onStop() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        super.onStop()
    }

    override fun onDestroy() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        if (!isChangingConfigurations) store?.clear()
        super.onDestroy()
    }
}

inline fun <reified VM : ViewModel> ComponentActivity.viewModels(): Lazy<VM> =
    ViewModelLazy(VM::class, { viewModelStore }, { defaultViewModelProviderFactory }, { defaultViewModelCreationExtras })

/**
 * Has no enabled flag: every added callback takes back presses, where AndroidX passes over
 * disabled ones.
 */
abstract class OnBackPressedCallback {
    internal var onRemove: (() -> Unit)? = null

    abstract fun handleOnBackPressed()

    fun remove() {
        onRemove?.invoke()
    }
}

/** The newest callback gets the back press; with none, the fallback (the activity's own back) runs. */
class OnBackPressedDispatcher(private val fallback: Runnable) {
    private val callbacks = ArrayList<OnBackPressedCallback>()

    /** The callback is live while the owner is STARTED, and dropped for good when it is destroyed. */
    fun addCallback(owner: LifecycleOwner, callback: OnBackPressedCallback) {
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) return
        val observer = object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_START -> if (callback !in callbacks) callbacks.add(callback)
                    Lifecycle.Event.ON_STOP -> callbacks.remove(callback)
                    Lifecycle.Event.ON_DESTROY -> callback.remove()
                    else -> {}
                }
            }
        }
        callback.onRemove = { callbacks.remove(callback); owner.lifecycle.removeObserver(observer) }
        owner.lifecycle.addObserver(observer)
    }

    fun onBackPressed() {
        callbacks.lastOrNull()?.handleOnBackPressed() ?: fallback.run()
    }
}

fun OnBackPressedDispatcher.addCallback(
    owner: LifecycleOwner,
    onBackPressed: OnBackPressedCallback.() -> Unit,
): OnBackPressedCallback {
    val callback = object : OnBackPressedCallback() {
        override fun handleOnBackPressed() = onBackPressed()
    }
    addCallback(owner, callback)
    return callback
}
