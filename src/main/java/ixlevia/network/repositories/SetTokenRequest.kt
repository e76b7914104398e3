package ixlevia.network.repositories

import app.network.api.ApiClient
import ixlevia.network.repositories.ConfigRepository.ConfigRepositoryImpl

class SetTokenRequest(private val repository: ConfigRepositoryImpl) {
    /**
     * checkState is called with no arguments; a new ApiClient is created per call.
     */
    suspend operator fun invoke() = ApiClient(repository.context).apiService.checkState()
}
