/*
 * Converts a nullable Long to a Long, turning null into 0.
 */
package ixlevia.checker

fun Long?.toLongOrZero(): Long {
    return this ?: 0
}
