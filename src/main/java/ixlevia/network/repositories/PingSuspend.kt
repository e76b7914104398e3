package ixlevia.network.repositories

import app.network.api.ApiClient
import ixlevia.network.repositories.ConfigRepository.ConfigRepositoryImpl

// Runs the connectivity check through a new ApiClient and returns its response.
internal suspend fun pingSuspend(repository: ConfigRepositoryImpl): Any? {
    // A new client is built from the repository's context on every call; none is reused between
    // pings.
    val apiClient = ApiClient(context = repository.context)
    return apiClient.apiService.checkGoogleConnectivity()
}
