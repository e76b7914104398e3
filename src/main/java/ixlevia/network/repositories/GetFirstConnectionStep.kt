/*
 * Builds a new ApiClient from the auth repository's context and sends the first-connection request
 * directly, without going through execute.
 */
package ixlevia.network.repositories

import app.network.api.ApiClient
import connection.FirstConnectionRequest
import ixlevia.network.repositories.AuthRepository.AuthRepositoryImpl

class GetFirstConnectionStep(
    private val repository: AuthRepositoryImpl,
    private val request: FirstConnectionRequest,
) {
    suspend fun run() = ApiClient(repository.context).apiService.getFirstConnection(request)
}
