package ixlevia.network.repositories

import app.network.api.ApiClient
import register.RegisterRequest

/**
 * به‌روزرسانی رمز عبور از طریق مخزن احراز هویت.
 */
suspend fun updatePasswordCoroutine(
    repository: AuthRepository.AuthRepositoryImpl,
    passwordRequest: RegisterRequest
): Any? {
    // passwordRequest goes both to execute and into the service lambda;
    // BooleanValueMapper returns the Boolean unchanged.
    return repository.execute(
        passwordRequest,
        { ApiClient(repository.context).apiService.updateEmailPassword(passwordRequest) },
        BooleanValueMapper
    )
}
