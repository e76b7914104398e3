package ixlevia.network.repositories

import fcm.FcmRequest
import ixlevia.network.repositories.ConfigRepository.ConfigRepositoryImpl

class RegisterFcmRequest(private val repository: ConfigRepositoryImpl, private val request: FcmRequest) {
    /**
     * Delegates to repository.execute; the same FCM request object feeds both request and
     * coroutine.
     */
    suspend operator fun invoke() = repository.execute(request, RegisterFcmCoroutine(repository, request), ResultIdentity)
}
