/*
 * Fetches the server list for a key, feeds each network state to ServerResultCollector, then
 * starts a flag-reset job that is added to the view model's jobs.
 */
package ixlevia.ui.homei

import androidx.lifecycle.viewModelScope
import java.util.UUID
import kotlinx.coroutines.launch

internal class GetServerCoroutine(
    private val viewModel: MainViewModel,
    private val serverKey: String
) {

    suspend operator fun invoke() {
        val repo = viewModel.configRepo
        val cfg = viewModel.appConfig.value

        val newId = cfg?.android?.sortIndex

        val isPlayStore = MainViewModel.isInstalledFromStore(viewModel.application)
        val installer = MainViewModel.installerOf(viewModel)

        // When publicKeyBase64 is null, a random UUID string is sent.
        val publicKeyBase64 = viewModel.publicKeyBase64 ?: UUID.randomUUID().toString()

        repo.getServers(
            newId,
            isPlayStore,
            installer,
            serverKey,
            publicKeyBase64
        ).collect(ServerResultCollector(viewModel))

        // This launches only after the flow completes, because collect suspends until then.
        viewModel.jobs += viewModel.viewModelScope.launch {
            ServerFlagResetJob(viewModel).run()
        }
    }
}
