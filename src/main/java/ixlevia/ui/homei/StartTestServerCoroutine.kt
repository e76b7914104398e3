/*
 * Tries one server from the fragment's test list. After a 200 ms pause it takes the server at
 * testIndex and stores it in the shared serverRef, so the caller sees the same object. It prepares
 * that server by protocol and starts a test connection through the view model. For ssh and v2ray
 * it then prepares or starts the V2Ray service and attaches a ServerTestObserver to testResult for
 * the view's lifecycle. Once the index has run past the list, testing ends and the app is
 * relaunched.
 */
package ixlevia.ui.homei

import android.content.Intent
import androidx.lifecycle.viewModelScope
import ang.service.V2RayController
import ang.util.ConfigHelper
import entities.ServerConfig
import entities.getId
import entities.getProtocol
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ixlevia.YashaApplication

class StartTestServerCoroutine(
    private val fragment: MainFragment,
    private val serverRef: Ref.ObjectRef<Any?>
) {
    suspend fun run() {
        with(fragment) {
            delay(200)
            // testIndex is not advanced here. An empty list, or an index at or past the end, goes
            // straight to the else branch.
            if (testIndex < testServers.size) {
                serverRef.element = testServers[testIndex]
                with(serverRef.element as ServerConfig?) {
                    if (this != null) {
                        if (this.getProtocol() == "v2ray") {
                            viewModel().prepareV2ray(this)
                            viewModel().setConnectionState(MainViewModel.ConnectionState.Connecting("v2ray"))
                        }
                    }
                    if (this != null) {
                        if (this.getProtocol() == "ssh") {
                            val model = viewModel()
                            val sshServer = this
                            // The SSH setup runs in the view-model scope without being awaited, so
                            // the connection below may start before it finishes; the state label
                            // stays v2ray.
                            model.viewModelScope.launch { AddSshCoroutine(model, sshServer).run() }
                            viewModel().setConnectionState(MainViewModel.ConnectionState.Connecting("v2ray"))
                        }
                    }
                    if (this != null) {
                        if (this.getProtocol() == "cisco") {
                            viewModel().setConnectionState(MainViewModel.ConnectionState.Connecting("cisco"))
                        }
                    }
                }
                viewModel().isTesting = true
                val server = serverRef.element
                with(viewModel()) {
                    // The connection tag is "4" followed by the server id; for example, id 12
                    // gives "412".
                    startConnection(server as ServerConfig?, true, true, "4" + (server as ServerConfig?)?.getId())
                }
                val protocol = (serverRef.element as ServerConfig?)?.getProtocol()
                if (viewModel().isTesting && (protocol == "ssh" || protocol == "v2ray")) {
                    // If no V2Ray config is selected, the config is prepared first; otherwise the
                    // service starts directly.
                    if (ConfigHelper.getSelectedConfig()?.isNotEmpty() != true) prepareV2rayConfig() else V2RayController.startService(
                        YashaApplication.instance()
                    )
                    val observer = ServerTestObserver(fragment, serverRef.element as ServerConfig?)
                    testObserver = observer
                    // The observer is kept in testObserver and bound to viewLifecycleOwner, so it
                    // stops receiving results once the fragment's view is destroyed.
                    viewModel().testResult.observe(viewLifecycleOwner, observer)
                }
            } else {
                // All test servers were tried: restart the app.
                viewModel().isTesting = false
                viewModel().setConnectionState(MainViewModel.ConnectionState.Disconnected("v2ray"))
                val application = YashaApplication.instance()
                val then = Intent(application, MainYashaActivity::class.java)
                then.addFlags(0x14000000)
                activity?.finishAffinity()
                startActivity(then)
                Runtime.getRuntime().exit(0)
            }
        }
    }
}
