/*
 * Declares an internal class with no members or behavior.
 */
package ixlevia.checker

internal class EmptyHolder
