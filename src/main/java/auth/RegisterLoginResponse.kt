/*
 * Both classes have only nullable fields; data and each of its members may be absent.
 */
package auth

// Answer of loginv3 and registerv3.
data class RegisterLoginResponse(val data: LoginData? = null)

data class LoginData(val id: String? = null, val token: String? = null, val version: String? = null)
