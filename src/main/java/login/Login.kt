/*
 * Aliases that expose the auth login request and response types in package login.
 */
package login

typealias LoginRequest = auth.LoginRequest
typealias LoginResponse = auth.RegisterLoginResponse
