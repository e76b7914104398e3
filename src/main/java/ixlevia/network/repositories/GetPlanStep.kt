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
     * Calls the API directly, without repository.execute or a result check; may return null.
     */
    suspend fun run(): GetPlanRes? = ApiClient(repository.context).apiService.getPlan(request)
}
