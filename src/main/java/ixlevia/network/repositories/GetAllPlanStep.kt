package ixlevia.network.repositories

import app.network.api.ApiClient
import plan.GetPlanRequest
import app.v2ray.GetPlanRes
import ixlevia.network.repositories.ConfigRepository.ConfigRepositoryImpl

class GetAllPlanStep(
    private val repository: ConfigRepositoryImpl,
    private val request: GetPlanRequest,
) {
    /**
     * Same request type as GetPlanStep, but calls getAllPlans instead of getPlan.
     */
    suspend fun run() = ApiClient(repository.context).apiService.getAllPlans(request)
}
