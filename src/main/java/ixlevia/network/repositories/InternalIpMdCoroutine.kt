package ixlevia.network.repositories

import app.network.api.ApiClient

/**
 * دریافت IP داخلی از سرویس.
 */
suspend fun internalIpMdCoroutine(
    repository: ConfigRepository.ConfigRepositoryImpl
) = repository.execute(
    null,
    {
        // A new ApiClient is built from the repository context on every call.
        ApiClient(repository.context).apiService.fetchIpApi()
    },
    IpResponseIdentity // بلوک نگاشت
)
