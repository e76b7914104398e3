/*
 * Builds a new ApiClient from the repository context on each call, then performs the check-in
 * request on its service.
 */
package ixlevia.network.repositories

import app.network.api.ApiClient
import ixlevia.network.repositories.ConfigRepository.ConfigRepositoryImpl

class CheckInRequest(private val repository: ConfigRepositoryImpl) {
    suspend operator fun invoke() = ApiClient(repository.context).apiService.checkIn()
}
