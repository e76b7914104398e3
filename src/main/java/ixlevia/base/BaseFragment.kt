/*
 * Base fragment that inflates a data-binding layout, links its view model's loading, refreshing
 * and error streams to the host BaseActivity, and reports connectivity changes to subclasses.
 * onCreateView creates binding, onViewCreated runs initViews and then attaches observers, and
 * onDestroyView unbinds and clears binding. connectivityLiveData must be assigned before the view
 * is created.
 */
package ixlevia.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import senso.vpn.android.R
import ixlevia.checker.observeLatest
import ixlevia.storage.sharedpreferences.PreferencesStore

abstract class BaseFragment<V : ViewDataBinding> : Fragment() {
    lateinit var preferencesManager: PreferencesStore
    /**
     * Read in onViewCreated, so it must be assigned before then or the lateinit access throws.
     */
    lateinit var connectivityLiveData: LiveData<Pair<Boolean, Boolean>>
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    var binding: V? = null

    abstract fun getLayoutId(): Int
    abstract fun getViewModel(): BaseViewModel?

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Passing false leaves attaching the view to the fragment manager, which adds the returned
        // root itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding!!.apply {
            unbind()
        }
        // Dropping the reference stops the fragment from holding destroyed views while it stays
        // alive without a view.
        binding = null
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews runs first, so views are set up before any observer callback touches them.
        initViews()
        getViewModel()?.let { viewModel ->
            observeLatest(viewModel.loading) {
                // The dialog text is changed only when the host is a BaseActivity whose progress
                // dialog is already initialized; otherwise the value is ignored.
                if ((activity is BaseActivity<*>)) {
                    if ((activity as BaseActivity<*>).isProgressLoaderDialogInitialized()) {
                        // True shows the ad_loading text and starts showLoadingMessage in the
                        // activity view model's scope, since it must run in a coroutine. False
                        // restores the loading text and hides the cancel button.
                        if(it) {
                            (activity as BaseActivity<*>).mProgressLoaderDialog.findViewById<TextView>(R.id.tvLoading)!!.text = (activity as BaseActivity<*>).getString(R.string.ad_loading)

                            //show message
                            val baseActivity = activity as BaseActivity<*>
                            baseActivity.getBaseViewModel()?.viewModelScope?.launch {
                                baseActivity.showLoadingMessage()
                            }
                        }else{
                            (activity as BaseActivity<*>).mProgressLoaderDialog.findViewById<TextView>(R.id.tvLoading)!!.text = (activity as BaseActivity<*>).getString(R.string.loading)
                            (activity as BaseActivity<*>).mProgressLoaderDialog.findViewById<View>(R.id.btnCancelLoading)!!.visibility=View.GONE
                        }
                    }
                }
            }
            // Refreshing drives the same dialog changes as loading.
            observeLatest(viewModel.refreshing) { refreshing->
                if ((activity is BaseActivity<*>)) {
                    if ((activity as BaseActivity<*>).isProgressLoaderDialogInitialized()) {
                        if(refreshing == true) {
                            (activity as BaseActivity<*>).mProgressLoaderDialog.findViewById<TextView>(R.id.tvLoading)!!.text = (activity as BaseActivity<*>).getString(R.string.ad_loading)
                            //show message
                            val baseActivity = activity as BaseActivity<*>
                            baseActivity.getBaseViewModel()?.viewModelScope?.launch {
                                baseActivity.showLoadingMessage()
                            }
                        }else{
                            (activity as BaseActivity<*>).mProgressLoaderDialog.findViewById<TextView>(R.id.tvLoading)!!.text = (activity as BaseActivity<*>).getString(R.string.loading)
                            (activity as BaseActivity<*>).mProgressLoaderDialog.findViewById<View>(R.id.btnCancelLoading)!!.visibility=View.GONE
                        }
                    }
            }
            }
            // Errors are passed to handleError, which forwards them to the host activity.
            observeLatest(viewModel.error, ::handleError)
        }

        // Bound to viewLifecycleOwner, so delivery stops at onDestroyView.
        connectivityLiveData.observe(viewLifecycleOwner) {
            onConnectivityChanged(it!!)
        }
        // Gives subclasses a state at once, or (false, false) if nothing is set yet. The observer
        // above may deliver the same pair again once the view starts.
        val value = connectivityLiveData.value
        if (value != null) {
            onConnectivityChanged(value)
        } else {
            onConnectivityChanged(Pair(false, false))
        }
    }


    open fun onConnectivityChanged(isAvailable : Pair<Boolean, Boolean>) {
    }

    abstract fun initViews()

    /**
     * Errors are dropped when the host is not a BaseActivity.
     */
    fun handleError(error: Throwable) {
        if (activity is BaseActivity<*>) {
            (activity as BaseActivity<*>).handleError(error)
        }
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
