/*
 * Sends a forget-password request through the auth repository's execute, using a lambda that
 * builds a new ApiClient on each call and a pass-through Boolean check, and returns execute's
 * ApiResult.
 */
package ixlevia.network.repositories

import app.network.api.ApiClient
import password.ForgetPasswordRequest
import result.ApiResult
import ixlevia.network.repositories.AuthRepository.AuthRepositoryImpl

class ForgetPasswordBlock(
    private val repository: AuthRepositoryImpl,
    private val request: ForgetPasswordRequest,
) {
    suspend fun run(): ApiResult {
        return repository.execute(
            request = request,
            call = { ApiClient(repository.context).apiService.forgetPassword(request) },
            resultCheck = ForgetPasswordResultCheck,
        )
    }
}
