package ixlevia.network.repositories

import auth.AuthResponse

/**
 * Passes the auth response through unchanged; registration results need no reshaping here.
 */
internal val RegisterResultMapper: (AuthResponse) -> AuthResponse = { it }
