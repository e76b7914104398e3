package ixlevia.network.repositories

import app.network.api.ApiClient
import app.v2ray.FcmRequest

/**
 * فراخوانی getActMaRr در سرویس.
 */
suspend fun actMaRrCoroutine(
    repository: ConfigRepository.ConfigRepositoryImpl,
    fcmRequest: FcmRequest
) = ApiClient(repository.context).apiService.updateServer(fcmRequest)
