/*
 * Hands one FirstConnectionRequest to repository.execute, both as the request value and inside
 * ResetConnectionRequest, whose invoke reference performs the reset; BooleanIdentityMapper passes
 * the Boolean through.
 */
package ixlevia.network.repositories

import connection.FirstConnectionRequest
import ixlevia.network.repositories.AuthRepository.AuthRepositoryImpl

class ResetConnectionBlock(private val repository: AuthRepositoryImpl, private val connection: FirstConnectionRequest) {
    suspend operator fun invoke() =
        repository.execute(connection, ResetConnectionRequest(repository, connection)::invoke, BooleanIdentityMapper)
}
