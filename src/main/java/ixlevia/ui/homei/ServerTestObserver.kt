/*
 * One-shot LiveData observer for a server test that unregisters itself on the first non-null
 * result.
 */
package ixlevia.ui.homei

import androidx.lifecycle.Observer
import entities.ServerConfig

/** The result of testing [server]: true connects to it, anything else moves on to the next server. */
class ServerTestObserver(private val fragment: MainFragment, private val server: ServerConfig?) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Null values are skipped, and the observer stays registered.
        value ?: return
        fragment.viewModel.testResult.removeObserver(this)
        fragment.viewModel.isTesting = false
        if (value == true && server != null) fragment.connectAfterDelay(server) else fragment.onNextCheck()
    }
}
