package ixlevia.network.repositories

import connection.FirstConnectionRequest

/**
 * ثبت اولین اتصال از طریق مخزن احراز هویت.
 */
suspend fun setFirstConnectionCoroutine(
    repository: AuthRepository.AuthRepositoryImpl,
    connectionInfo: FirstConnectionRequest
): Any? {
    // connectionInfo is passed both as the body and into SetFirstConnectionRequest; the Boolean
    // passes through unchanged.
    return repository.execute(
        connectionInfo,
        SetFirstConnectionRequest(repository, connectionInfo)::invoke,
        BooleanValueMapper
    )
}
