/*
 * Passes a null request value, GetInternalIpRequest's invoke reference and InternalIpIdentity,
 * which returns the IpResponse unchanged, to repository.execute.
 */
package ixlevia.network.repositories

import ixlevia.network.repositories.ConfigRepository.ConfigRepositoryImpl

class GetInternalIpBlock(private val repository: ConfigRepositoryImpl) {
    suspend operator fun invoke() =
        repository.execute(null, GetInternalIpRequest(repository)::invoke, InternalIpIdentity)
}
