package ixlevia.network.repositories

import app.network.api.ApiClient
import app.v2ray.FcmRequest

/**
 * فراخوانی updateServer در سرویس.
 */
suspend fun updateServerCoroutine(
    repository: ConfigRepository.ConfigRepositoryImpl,
    fcmRequest: FcmRequest
) = ApiClient(repository.context).apiService.updateServer(fcmRequest)
