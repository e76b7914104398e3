// Stand-in for AndroidX Fragment (androidx.fragment): Fragment on the framework android.app.Fragment
// (whose FragmentManager drives the lifecycle) as LifecycleOwner with a view LifecycleOwner, a
// ViewModelStore and the activity-result API; FragmentActivity, DialogFragment, FragmentContainerView.
package androidx.fragment.app

import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ResultCallbacks
import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

typealias FragmentManager = android.app.FragmentManager

open class FragmentActivity : ComponentActivity() {
    val supportFragmentManager: FragmentManager get() = fragmentManager
}

open class Fragment : android.app.Fragment(), LifecycleOwner, ViewModelStoreOwner, HasDefaultViewModelProviderFactory {
    private val registry = LifecycleRegistry(this)
    private var store: ViewModelStore? = null
    private var viewOwner: ViewOwner? = null
    private val results = ResultCallbacks({ requireContext() }) { intent, code -> startActivityForResult(intent, code) }

    private class ViewOwner : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle get() = registry
    }

    override val lifecycle: Lifecycle get() = registry

    override val viewModelStore: ViewModelStore get() = store ?: ViewModelStore().also { store = it }

    /**
     * An AndroidViewModelFactory here; AndroidX's default is a SavedStateViewModelFactory, which
     * also gives view models a SavedStateHandle seeded from the fragment's arguments.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelProvider.AndroidViewModelFactory(activity?.application ?: context?.applicationContext as? Application)

    /** Lives from the view's creation to onDestroyView; throws while there is no view. */
    val viewLifecycleOwner: LifecycleOwner
        get() = viewOwner ?: if (view != null) ViewOwner().also {
            it.registry.currentState = maxOf(Lifecycle.State.CREATED, registry.currentState)
            viewOwner = it
        } else throw IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null")

    fun requireContext(): Context = context ?: throw IllegalStateException("Fragment $this not attached to a context.")

    fun requireActivity(): FragmentActivity = activity as? FragmentActivity
        ?: throw IllegalStateException("Fragment $this not attached to a FragmentActivity.")

    fun <I, O> registerForActivityResult(contract: ActivityResultContract<I, O>, callback: ActivityResultCallback<O>): ActivityResultLauncher<I> =
        results.register(contract, callback)

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        results.dispatch(requestCode, resultCode, data)
    }

    private fun moveView(state: Lifecycle.State) {
        if (state > Lifecycle.State.CREATED && view != null) viewLifecycleOwner
        viewOwner?.registry?.currentState = state
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override fun onStart() {
        super.onStart()
        registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        moveView(Lifecycle.State.STARTED)
    }

    override fun onResume() {
        super.onResume()
        registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        moveView(Lifecycle.State.RESUMED)
    }

    override fun onPause() {
        moveView(Lifecycle.State.STARTED)
        registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        super.onPause()
    }

    override fun onStop() {
        moveView(Lifecycle.State.CREATED)
        registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        super.onStop()
    }

    override fun onDestroyView() {
        viewOwner?.registry?.currentState = Lifecycle.State.DESTROYED
        viewOwner = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        // Skipped on a configuration change, but the framework recreates a non-retained fragment
        // as a new instance whose store starts empty, so view models are not kept; AndroidX keeps
        // them across the change.
        if (activity?.isChangingConfigurations != true) store?.clear()
        super.onDestroy()
    }
}

/** Added without a container, its view is shown in its own dialog. */
open class DialogFragment : Fragment(), DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {
    private var dialog: Dialog? = null
    private var showsDialog = true
    private var themeId = 0
    private var dismissed = false
    private var viewDestroyed = false

    open val theme: Int get() = themeId

    open fun setStyle(style: Int, theme: Int) {
        // style is ignored; AndroidX records it and, for STYLE_NO_FRAME or STYLE_NO_INPUT,
        // defaults the theme to a panel theme.
        if (theme != 0) themeId = theme
    }

    open fun onCreateDialog(savedInstanceState: Bundle?): Dialog = Dialog(requireContext(), theme)

    open fun dismissAllowingStateLoss() {
        if (dismissed) return
        dismissed = true
        dialog?.let { it.setOnDismissListener(null); it.dismiss() }
        viewDestroyed = true
        // Always a remove transaction; AndroidX pops the back stack instead when the dialog was
        // shown through a back-stack transaction.
        fragmentManager?.beginTransaction()?.remove(this)?.commitAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showsDialog = id == 0
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        if (!showsDialog) return inflater
        val d = dialog ?: onCreateDialog(savedInstanceState).also { dialog = it }
        return inflater.cloneInContext(d.context)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val d = dialog ?: return
        view?.let {
            check(it.parent == null) { "DialogFragment can not be attached to a container view" }
            d.setContentView(it)
        }
        activity?.let { d.setOwnerActivity(it) }
        d.setOnCancelListener(this)
        d.setOnDismissListener(this)
    }

    override fun onStart() {
        super.onStart()
        dialog?.let { viewDestroyed = false; it.show() }
    }

    override fun onStop() {
        super.onStop()
        dialog?.hide()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dialog?.let {
            viewDestroyed = true
            it.setOnDismissListener(null)
            it.dismiss()
            if (!dismissed) onDismiss(it)
            dialog = null
        }
    }

    override fun onCancel(dialog: DialogInterface) {}

    override fun onDismiss(dialog: DialogInterface) {
        if (!viewDestroyed) dismissAllowingStateLoss()
    }

    companion object {
        const val STYLE_NORMAL = 0
    }
}

/**
 * Has no (Context, AttributeSet) constructor, which LayoutInflater needs to build it from XML;
 * AndroidX's has one and also adds the fragment named by android:name.
 */
class FragmentContainerView(context: Context) : FrameLayout(context)

inline fun <reified VM : ViewModel> Fragment.viewModels(): Lazy<VM> = createViewModelLazy(VM::class, { viewModelStore })

inline fun <reified VM : ViewModel> Fragment.activityViewModels(): Lazy<VM> = createViewModelLazy(VM::class, { requireActivity().viewModelStore },
    { requireActivity().defaultViewModelCreationExtras }, { requireActivity().defaultViewModelProviderFactory })

fun <VM : ViewModel> Fragment.createViewModelLazy(
    viewModelClass: KClass<VM>,
    storeProducer: () -> ViewModelStore,
    extrasProducer: () -> CreationExtras = { defaultViewModelCreationExtras },
    factoryProducer: (() -> ViewModelProvider.Factory)? = null,
): Lazy<VM> = ViewModelLazy(viewModelClass, storeProducer, factoryProducer ?: { defaultViewModelProviderFactory }, extrasProducer)
