/*
 * Runs getPurchases through the repository's execute with an unchanged-list mapper.
 */
package ixlevia.network.repositories

import app.network.api.ApiClient
import request.ApiRequest

/**
 * دریافت فهرست خریدهای کاربر.
 */
suspend fun myPurchaseCoroutine(
    repository: ConfigRepository.ConfigRepositoryImpl,
    request: ApiRequest
): Any? {
    // The same request goes both to execute and into the service lambda.
    return repository.execute(
        request,
        { ApiClient(repository.context).apiService.getPurchases(request) },
        ListIdentityMapper // بلوک نگاشت
    )
}
