/*
 * Declares an empty class with no members, state or behavior.
 */
package ixlevia.ui.homei

class EmptyHolder
