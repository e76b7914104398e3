/*
 * Runs the check-in call through repository.execute with a null request value and a mapper that
 * returns the response unchanged.
 */
package ixlevia.network.repositories

import ixlevia.network.repositories.ConfigRepository.ConfigRepositoryImpl

class CheckInBlock(private val repository: ConfigRepositoryImpl) {
    suspend operator fun invoke() = repository.execute(null, CheckInRequest(repository)::invoke, CheckInIdentity)
}
