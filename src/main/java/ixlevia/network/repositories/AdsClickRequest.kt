package ixlevia.network.repositories

import ads.AdClick
import ixlevia.network.repositories.ConfigRepository.ConfigRepositoryImpl

class AdsClickRequest(private val repository: ConfigRepositoryImpl, private val params: AdClick) {
    /**
     * The click params go to both repository.execute and AdsClickCoroutine as one object.
     */
    suspend operator fun invoke() =
        repository.execute(params, AdsClickCoroutine(repository, params), ResultIdentity)
}
