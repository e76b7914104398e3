// Stand-in for Hilt's Preconditions (renamed checks.Preconditions2): checkState throws IllegalStateException(message).
package checks

object Preconditions2 {
    @JvmStatic
    fun checkState(expression: Boolean, message: String) = check(expression) { message }
}
