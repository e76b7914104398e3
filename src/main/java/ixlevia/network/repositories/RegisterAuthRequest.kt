package ixlevia.network.repositories

import register.RegisterRequest
import ixlevia.network.repositories.AuthRepository.AuthRepositoryImpl

class RegisterAuthRequest(private val repository: AuthRepositoryImpl, private val registerRequest: RegisterRequest) {
    /**
     * One registerRequest instance feeds repository.execute and RegisterCoroutine;
     * RegisterResultMapper returns the response unchanged.
     */
    suspend operator fun invoke() = repository.execute(registerRequest, RegisterCoroutine(repository, registerRequest), RegisterResultMapper)
}
