/*
 * Routes one StatusRequest through repository.execute, giving it both as the request value and to
 * ServerStatusRequest, whose invoke reference performs the call; ObjectIdentity is passed as the
 * mapper.
 */
package ixlevia.network.repositories

import status.StatusRequest
import ixlevia.network.repositories.ConfigRepository.ConfigRepositoryImpl

class ServerStatusBlock(private val repository: ConfigRepositoryImpl, private val statusRequest: StatusRequest) {
    suspend operator fun invoke() =
        repository.execute(statusRequest, ServerStatusRequest(repository, statusRequest)::invoke, ObjectIdentity)
}
