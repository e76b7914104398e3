package ixlevia.network.repositories

import model.ApiResponse
import ixlevia.network.repositories.ConfigRepository.ConfigRepositoryImpl

class GetPingBlock(private val repository: ConfigRepositoryImpl) {
    /**
     * Passes no request to execute, unlike the other blocks here.
     */
    suspend fun run() = repository.execute(
        call = { pingSuspend(repository) },
        resultCheck = ResponseIdentity,
    )
}
