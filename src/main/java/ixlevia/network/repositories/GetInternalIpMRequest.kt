package ixlevia.network.repositories

import app.network.api.ApiClient
import ixlevia.network.repositories.ConfigRepository.ConfigRepositoryImpl

class GetInternalIpMRequest(private val repository: ConfigRepositoryImpl) {
    /**
     * Calls the out.service lookup rather than the ir.service one; a new ApiClient is built each time.
     */
    suspend operator fun invoke() = ApiClient(repository.context).apiService.fetchOutboundIp()
}
