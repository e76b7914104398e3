/*
 * Declares an empty class with no members, state or behavior.
 */
package ixlevia.checker

class EventLogHelper
