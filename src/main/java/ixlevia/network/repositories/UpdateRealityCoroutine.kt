package ixlevia.network.repositories

import app.network.api.ApiClient
import reality.RealityUpdateRequest

/**
 * ارسال داده‌ی Reality به سرویس.
 */
suspend fun updateRealityCoroutine(
    repository: ConfigRepository.ConfigRepositoryImpl,
    realityData: RealityUpdateRequest
) = ApiClient(repository.context).apiService.updateRealityServer(realityData)
