package ixlevia.network.repositories

/**
 * بررسی IP از طریق مخزن تنظیمات.
 */
suspend fun checkIpCoroutine(
    repository: ConfigRepository.ConfigRepositoryImpl
) = repository.execute(
    null, CheckIpRequest(repository)::invoke,
    IpResponseIdentity // بلوک نگاشت
)
