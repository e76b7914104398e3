package ixlevia.network.repositories

import register.RegisterRequest
import ixlevia.network.repositories.AuthRepository.AuthRepositoryImpl

class RegisterAuthRequest(private val repository: AuthRepositoryImpl, private val registerRequest: RegisterRequest) {
    /**
     * One registerRequest instance feeds repository.request and RegisterCoroutine;
     * RegisterResultMapper returns the response unchanged.
     */
    suspend operator fun invoke() = repository.request(registerRequest, RegisterCoroutine(repository, registerRequest), RegisterResultMapper)
}
