package ixlevia.network.repositories

import app.network.api.ApiClient
import password.PasswordRequest

/**
 * به‌روزرسانی رمز عبور از طریق مخزن احراز هویت.
 */
suspend fun updatePasswordCoroutine(
    repository: AuthRepository.AuthRepositoryImpl,
    passwordRequest: PasswordRequest
): Any? {
    // passwordRequest goes both to execute and into the service lambda;
    // BooleanValueMapper returns the Boolean unchanged.
    return repository.execute(
        passwordRequest,
        { ApiClient(repository.context).apiService.updateEmailPassword(passwordRequest) },
        BooleanValueMapper
    )
}
