/*
 * Aliases for the login form and response types, and for a raw OkHttp response body.
 */
package model

typealias LoginFormState = auth.LoginRequest
typealias LoginResponse = auth.RegisterLoginResponse
typealias ApiResponse = okhttp3.ResponseBody
