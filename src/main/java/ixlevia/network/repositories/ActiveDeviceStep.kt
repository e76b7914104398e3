/*
 * Builds a new ApiClient from the repository's context on each run and sends the device-activation
 * request, with no result check or error handling here.
 */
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
     * The bare call; ConfigRepositoryImpl.activeDevice runs it through repository.execute.
     */
    suspend fun run() =
        ApiClient(repository.context).apiService.activateDevice(request)
}
