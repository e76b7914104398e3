/*
 * The hierarchy is sealed, so a when over NetworkSuccess, NetworkError and NetworkLoading covers
 * every case. Loading is a single shared object typed Nothing, so it fits a result of any T.
 */
package ixlevia.network.base

// What an own-backend call gives: its body, its failure, or that it is still loading.
sealed class NetworkResult<out T>

class NetworkSuccess<out T>(val data: T) : NetworkResult<T>()

class NetworkError<out T>(val error: Throwable) : NetworkResult<T>()

sealed class NetworkLoading<out T> : NetworkResult<T>() {
    object Loading : NetworkLoading<Nothing>()
}

// Failures that are not HTTP or I/O errors: a successful response without a body.
sealed class ResultKind(message: String) : Exception(message) {
    class EmptyResultKind : ResultKind("empty response body")
}
