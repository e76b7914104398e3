/*
 * Collects the repository's active-device flow for this request, passing each emitted value to
 * ActiveDeviceHandler.
 */
package ixlevia.ui.homei

import dto.ActiveDeviceRequest

class ActiveDeviceCoroutine(
    private val viewModel: MainViewModel,
    private val request: ActiveDeviceRequest
) {

    suspend fun run() {

        viewModel.configRepo.activeDevice(request).collect(ActiveDeviceHandler(viewModel))

    }

}
