/*
 * Creates a new ApiClient from the repository context on every call and invokes fetchIrOutboundIp
 * on its service.
 */
package ixlevia.network.repositories

import app.network.api.ApiClient
import ixlevia.network.repositories.ConfigRepository.ConfigRepositoryImpl

class GetInternalIpRequest(private val repository: ConfigRepositoryImpl) {
    suspend operator fun invoke() = ApiClient(repository.context).apiService.fetchIrOutboundIp()
}
