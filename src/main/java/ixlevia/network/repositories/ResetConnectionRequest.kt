/*
 * Passes the stored FirstConnectionRequest to the service's resetConnection method, building a new
 * ApiClient from the repository context on every invocation, so no client is kept between calls.
 */
package ixlevia.network.repositories

import app.network.api.ApiClient
import connection.FirstConnectionRequest
import ixlevia.network.repositories.AuthRepository.AuthRepositoryImpl

class ResetConnectionRequest(private val repository: AuthRepositoryImpl, private val connection: FirstConnectionRequest) {
    suspend operator fun invoke() = ApiClient(repository.context).apiService.resetConnection(connection)
}
