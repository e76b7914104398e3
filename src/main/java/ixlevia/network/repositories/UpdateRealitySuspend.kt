package ixlevia.network.repositories

import reality.RealityUpdateRequest
import ixlevia.network.repositories.ConfigRepository.ConfigRepositoryImpl

// Sends the reality update through the repository's execute.
internal suspend fun updateRealitySuspend(
    repository: ConfigRepositoryImpl,
    reality: RealityUpdateRequest,
) = repository.execute(reality, { updateRealityCoroutine(repository, reality) }, ResultIdentity)
