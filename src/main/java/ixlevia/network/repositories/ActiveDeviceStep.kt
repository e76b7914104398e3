package ixlevia.network.repositories

import app.network.api.ApiClient
import device.ActiveDeviceRequest
import device.ActiveDeviceResponse
import ixlevia.network.repositories.ConfigRepository.ConfigRepositoryImpl

class ActiveDeviceStep(
    private val repository: ConfigRepositoryImpl,
    private val request: ActiveDeviceRequest,
) {
    /**
     * Bypasses repository.execute; a null response is passed straight back to the caller.
     */
    suspend fun run(): ActiveDeviceResponse? =
        ApiClient(repository.context).apiService.activeDevice(request)
}
