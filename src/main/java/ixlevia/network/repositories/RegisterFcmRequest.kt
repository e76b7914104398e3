package ixlevia.network.repositories

import fcm.FcmRequest
import ixlevia.network.repositories.ConfigRepository.ConfigRepositoryImpl

class RegisterFcmRequest(private val repository: ConfigRepositoryImpl, private val request: FcmRequest) {
    /**
     * Delegates to repository.request; the same FCM request object feeds both request and
     * coroutine.
     */
    suspend operator fun invoke() = repository.request(request, RegisterFcmCoroutine(repository, request), RegisterFcmResultMapper)
}
