package ixlevia.ui.homei

import entity.DeviceInfo

/**
 * Performs the network call for updating the device and collects its result.
 */
class UpdateDeviceCollectorJob(
    private val viewModel: MainViewModel,
    private val request: DeviceInfo
) {
    /**
     * Suspends until the flow completes; every emission goes to DeviceUpdateCollector.
     */
    suspend fun run() {
        val flow = viewModel.configRepo.updateDevice(request)
        flow.collect(DeviceUpdateCollector(viewModel))
    }
}
