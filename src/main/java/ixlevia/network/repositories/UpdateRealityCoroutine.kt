package ixlevia.network.repositories

import app.network.api.ApiClient
import reality.RealityData

/**
 * ارسال داده‌ی Reality به سرویس.
 */
suspend fun updateRealityCoroutine(
    repository: ConfigRepository.ConfigRepositoryImpl,
    realityData: RealityData
) = ApiClient(repository.context).apiService.updateRealityServer(realityData)
