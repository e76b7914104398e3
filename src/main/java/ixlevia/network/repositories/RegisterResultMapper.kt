/*
 * Declares a mapper that returns the RegisterLoginResponse it receives, unchanged.
 */
package ixlevia.network.repositories

import auth.RegisterLoginResponse

internal val RegisterResultMapper: (RegisterLoginResponse) -> RegisterLoginResponse = { it }
