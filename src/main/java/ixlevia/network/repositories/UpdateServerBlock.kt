/*
 * Wraps one updateServer call: run hands the repository's execute the request, a lambda that calls
 * updateServerCoroutine, and BooleanIdentity to check the result.
 */
package ixlevia.network.repositories

import app.v2ray.FcmRequest
import ixlevia.network.repositories.ConfigRepository.ConfigRepositoryImpl

class UpdateServerBlock(
    private val repository: ConfigRepositoryImpl,
    private val request: FcmRequest,
) {
    /**
     * Arguments are positional: the request, then the call, then the result check.
     */
    suspend fun run() = repository.execute(
        request,
        { updateServerCoroutine(repository, request) },
        BooleanIdentity,
    )
}
