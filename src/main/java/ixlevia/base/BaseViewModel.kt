/*
 * Shared view-model state for fragments: loading, refreshing and busy flags, a one-shot error
 * event, and a list of jobs that can be cancelled together.
 */
package ixlevia.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Job
import ixlevia.checker.SingleLiveEvent

abstract class BaseViewModel : ViewModel() {

    private val mutableLoading = MutableLiveData(false)
    val loading: MutableLiveData<Boolean> = mutableLoading

    private val mutableRefreshing = MutableLiveData(false)
    val refreshing: MutableLiveData<Boolean> = mutableRefreshing

    val mutableBusy = MutableLiveData(false)

    private val mutableError = SingleLiveEvent<Throwable>()
    val error: SingleLiveEvent<Throwable> = mutableError

    private val mutableState = MutableLiveData<Any>()

    protected val mutableEvents = MutableLiveData<Any>()

    val jobs = mutableListOf<Job>()

    fun setLoading(isLoading: Boolean) {
        // Loading changes only when refreshing and busy are both false. With refreshing true,
        // setLoading(true) leaves loading false.
        if (mutableLoading.value != isLoading && mutableRefreshing.value == false && mutableBusy.value == false) {
            mutableLoading.value = isLoading
        }
    }

    /**
     * Only jobs that callers add to jobs are cancelled. The list is then emptied, so a second call
     * does nothing.
     */
    fun cancelAll(log:String="") {
        jobs.forEach { it.cancel()
        }
        jobs.clear()
    }

    fun setRefreshing(isLoading: Boolean) {
        mutableRefreshing.value = isLoading
    }

    fun postError(error: Throwable) {
        // postValue lets errors be reported from any thread.
        mutableError.postValue(error)
    }



}
