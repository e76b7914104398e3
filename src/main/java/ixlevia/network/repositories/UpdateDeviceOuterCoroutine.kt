/*
 * Sends device info to updateDevice through the repository's execute, keeping the Boolean reply
 * unchanged.
 */
package ixlevia.network.repositories

import app.network.api.ApiClient
import device.DeviceInfo

/**
 * به‌روزرسانی اطلاعات دستگاه.
 */
suspend fun updateDeviceCoroutine(
    repository: ConfigRepository.ConfigRepositoryImpl,
    deviceInfo: DeviceInfo
): Any? {
    // Each run of the lambda builds a new ApiClient.
    return repository.execute(
        deviceInfo,
        { ApiClient(repository.context).apiService.updateDevice(deviceInfo) },
        BooleanValueMapper // بلوک نگاشت
    )
}
