/*
 * Runs a plan-activation call through the config repository's execute, with the request, a lambda
 * that builds a new ApiClient from the repository context, and a pass-through Boolean check.
 */
package ixlevia.network.repositories

import app.network.api.ApiClient
import app.billing.ActivatePlanRequest
import ixlevia.network.repositories.ConfigRepository.ConfigRepositoryImpl

class ActivatePlanBlock(private val repository: ConfigRepositoryImpl, private val request: ActivatePlanRequest) {
    suspend fun run() = repository.execute(
        request = request,
        call = {
            val client = ApiClient(repository.context)
            client.apiService.activatePlan(request)
        },
        resultCheck = ActivatePlanResultCheck
    )
}
