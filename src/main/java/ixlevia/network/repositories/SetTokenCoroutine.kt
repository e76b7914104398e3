package ixlevia.network.repositories

import request.ApiRequest

/**
 * ارسال توکن از طریق مخزن تنظیمات و برگرداندن نتیجه‌ی بولی.
 */
suspend fun setTokenCoroutine(
    request: ApiRequest,
    repository: ConfigRepository.ConfigRepositoryImpl
): Any? {
    // The request object is built from the repository, and the result comes back untyped as Any?.
    return repository.execute(request, SetTokenRequest(repository)::invoke, BooleanResultMapper)
}
