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
    // request goes only to callWithBody; checkIpWithLocalServer itself is called without
    // arguments.
    return repository.callWithBody(
        request,
        { ApiClient(repository.context).apiService.checkIpWithLocalServer() },
        StringIdentityMapper // بلوک نگاشت
    )
}
