package ixlevia.network.repositories

import reality.RealityData
import ixlevia.network.repositories.ConfigRepository.ConfigRepositoryImpl

// Sends the reality update through the repository's safe call.
private suspend fun updateRealitySuspend(
    repository: ConfigRepositoryImpl,
    reality: RealityData,
) = repository.safeCall(reality, updateRealityCoroutine(repository, reality), { it })
