/*
 * Passes a null request value, GetInternalIpMRequest's invoke reference and
 * GetInternalIpMResultMapper, which returns the IpResponse unchanged, to repository.execute.
 */
package ixlevia.network.repositories

import ixlevia.network.repositories.ConfigRepository.ConfigRepositoryImpl

class GetInternalIpMBlock(private val repository: ConfigRepositoryImpl) {
    suspend operator fun invoke() =
        repository.execute(null, GetInternalIpMRequest(repository)::invoke, GetInternalIpMResultMapper)
}
