/*
 * Accepts any non-null value and returns that same value unchanged.
 */
package ixlevia.network.repositories

internal val ObjectIdentityMapper: (Any) -> Any = { it }
