/*
 * Gives the login request and response types names inside this package; the aliases add no
 * behaviour.
 */
package ixlevia.network.models.login

typealias FormState = auth.LoginRequest
typealias LoginRes = auth.RegisterLoginResponse
