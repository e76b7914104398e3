/*
 * Wraps each backend call in a cold flow that runs on the IO dispatcher. execute emits Loading
 * first, then one final value from result, which normalises whatever the call returned. Collectors
 * therefore see exactly two values, and nothing runs until the flow is collected.
 */
package ixlevia.network.base

import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

// Runs one backend call as a flow: NetworkLoading.Loading, then NetworkSuccess or NetworkError.
abstract class BaseRepository {

    /**
     * [request] is the body [call] sends. [call] answers a NetworkResult, whose success is unwrapped,
     * or the bare body; [resultCheck] maps the body. A missing body, a failed call or a failed
     * mapping ends the flow in NetworkError.
     */
    fun <T, R> execute(
        request: Any? = null,
        call: suspend () -> Any?,
        resultCheck: (T) -> R,
    ): Flow<NetworkResult<R>> = flow {
        emit(NetworkLoading.Loading)
        emit(result(call, resultCheck))
    }.flowOn(Dispatchers.IO)

    @Suppress("UNCHECKED_CAST")
    private suspend fun <T, R> result(call: suspend () -> Any?, resultCheck: (T) -> R): NetworkResult<R> = try {
        // Answers wrapped by the Retrofit adapter arrive as NetworkError or NetworkSuccess. Any
        // other non-null answer is treated as a bare body through an unchecked cast. A wrong type
        // only fails inside resultCheck, where the exception below turns it into NetworkError.
        when (val answer = call()) {
            is NetworkError<*> -> NetworkError(answer.error)
            is NetworkSuccess<*> -> NetworkSuccess(resultCheck(answer.data as T))
            null -> NetworkError(ResultKind.EmptyResultKind())
            else -> NetworkSuccess(resultCheck(answer as T))
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so a cancelled collector stops instead of receiving an error
        // value.
        throw e
    } catch (e: Exception) {
        NetworkError(e)
    }
}
