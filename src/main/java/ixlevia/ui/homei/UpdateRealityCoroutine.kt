package ixlevia.ui.homei

import requests.RealityRequest

class UpdateRealityCoroutine(
    private val model: MainViewModel,
    private val request: RealityRequest
) {
    suspend fun run() {
        // Suspends until the update flow completes; results go to RealityResultIgnorer.
        model.configRepo.updateReality(request).collect(RealityResultIgnorer(model))
    }
}
