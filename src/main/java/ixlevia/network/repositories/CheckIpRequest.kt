package ixlevia.network.repositories

import app.network.api.ApiClient
import ixlevia.network.repositories.ConfigRepository.ConfigRepositoryImpl

class CheckIpRequest(private val repository: ConfigRepositoryImpl) {
    /**
     * Calls getIpAddressAlt directly with a new ApiClient; checkIpCoroutine adds execute and the mapper.
     */
    suspend operator fun invoke() = ApiClient(repository.context).apiService.getIpAddressAlt()
}
