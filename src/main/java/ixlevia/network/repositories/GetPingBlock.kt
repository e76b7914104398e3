package ixlevia.network.repositories

import model.ApiResponse
import ixlevia.network.repositories.ConfigRepository.ConfigRepositoryImpl

class GetPingBlock(private val repository: ConfigRepositoryImpl) {
    /**
     * Uses executeBlock, which takes no request, unlike the other blocks here.
     */
    suspend fun run(): ApiResponse? = repository.executeBlock(
        call = PingSuspend(repository),
        resultCheck = ResponseIdentity,
    )
}
