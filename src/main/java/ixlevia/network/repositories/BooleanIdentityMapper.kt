/*
 * Declares a mapper that hands back its Boolean input unchanged.
 */
package ixlevia.network.repositories

internal val BooleanIdentityMapper: (Boolean) -> Boolean = { it }
