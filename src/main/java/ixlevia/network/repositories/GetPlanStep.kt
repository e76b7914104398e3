/*
 * Sends a plan request over a new ApiClient built from the config repository's context, and
 * returns the raw API response with no check applied.
 */
package ixlevia.network.repositories

import app.network.api.ApiClient
import plan.GetPlanRequest
import app.v2ray.GetPlanRes
import ixlevia.network.repositories.ConfigRepository.ConfigRepositoryImpl

class GetPlanStep(
    private val repository: ConfigRepositoryImpl,
    private val request: GetPlanRequest,
) {
    /**
     * Calls the API directly; ConfigRepositoryImpl.getPlan runs it through repository.execute.
     */
    suspend fun run() = ApiClient(repository.context).apiService.getPlan(request)
}
