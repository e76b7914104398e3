/*
 * Posts the stored StatusRequest through the service's postServerStatus method, building a new
 * ApiClient from the repository context each time it is invoked.
 */
package ixlevia.network.repositories

import app.network.api.ApiClient
import status.StatusRequest
import ixlevia.network.repositories.ConfigRepository.ConfigRepositoryImpl

class ServerStatusRequest(private val repository: ConfigRepositoryImpl, private val statusRequest: StatusRequest) {
    suspend operator fun invoke() = ApiClient(repository.context).apiService.postServerStatus(statusRequest)
}
