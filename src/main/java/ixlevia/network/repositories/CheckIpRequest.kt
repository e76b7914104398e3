package ixlevia.network.repositories

import app.network.api.ApiClient
import ixlevia.network.repositories.ConfigRepository.ConfigRepositoryImpl

class CheckIpRequest(private val repository: ConfigRepositoryImpl) {
    /**
     * Calls checkIp directly with a new ApiClient; no repository wrapper or mapper applies.
     */
    suspend operator fun invoke() = ApiClient(repository.context).apiService.checkIp()
}
