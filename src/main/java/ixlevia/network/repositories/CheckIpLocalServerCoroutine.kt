package ixlevia.network.repositories

import app.network.api.ApiClient
import request.ApiRequest

/**
 * بررسی IP با سرور محلی.
 */
suspend fun checkIpLocalServerCoroutine(
    repository: ConfigRepository.ConfigRepositoryImpl,
    request: ApiRequest
): Any? {
    // request goes only to execute; getIpAddress itself is called without arguments.
    return repository.execute(
        request,
        { ApiClient(repository.context).apiService.getIpAddress() },
        StringIdentityMapper // بلوک نگاشت
    )
}
