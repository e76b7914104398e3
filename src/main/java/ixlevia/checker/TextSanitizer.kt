/*
 * Removes all digits and whitespace, so "a 1 b2" gives "ab".
 */
package ixlevia.checker

import java.util.regex.Pattern

fun removeDigitsAndWhitespace(input: String): String {
    return Pattern.compile("[\\d\\s]").matcher(input).replaceAll("")
}
