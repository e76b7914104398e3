package ixlevia.network.repositories

/**
 * بررسی IP از طریق مخزن تنظیمات.
 */
suspend fun checkIpCoroutine(
    repository: ConfigRepository.ConfigRepositoryImpl
) = repository.call(
    CheckIpRequest(repository),
    IdentityPurchaseMapper // بلوک نگاشت
)
