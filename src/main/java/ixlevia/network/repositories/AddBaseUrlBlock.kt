package ixlevia.network.repositories

import app.network.api.ApiClient
import baseurl.AddBaseUrlRequest
import ixlevia.network.repositories.ConfigRepository.ConfigRepositoryImpl

class AddBaseUrlBlock(
    private val repository: ConfigRepositoryImpl,
    private val request: AddBaseUrlRequest,
) {
    /**
     * The flow carries Any because the identity check is typed on Any, not a concrete response.
     */
    suspend fun run() = repository.execute(
        request,
        { ApiClient(repository.context).apiService.addBaseUrl(request) },
        AddBaseUrlIdentity,
    )
}
