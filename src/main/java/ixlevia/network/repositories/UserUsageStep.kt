/*
 * Sends user usage over a new ApiClient. It first rebuilds the request through
 * UserUsageRequest.create, adding the token BaseAppContext gives for the repository context.
 */
package ixlevia.network.repositories

import app.network.api.ApiClient
import usage.UserUsageRequest
import ixlevia.base.BaseAppContext
import ixlevia.network.repositories.ConfigRepository.ConfigRepositoryImpl

class UserUsageStep(
    private val repository: ConfigRepositoryImpl,
    private val request: UserUsageRequest,
) {
    /**
     * The token is fetched on every run, not when the step is constructed.
     */
    suspend fun run() =
        ApiClient(repository.context).apiService.sendUserUsage(
            UserUsageRequest.create(
                request,
                BaseAppContext.token(repository.context),
            ),
        )
}
