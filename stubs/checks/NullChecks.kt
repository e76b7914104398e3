// Stand-in for Kotlin's null checks (kotlin.jvm.internal.Intrinsics, renamed checks.NullChecks): checkParameter /
// checkResult throw NullPointerException naming the value; areEqual is null-safe equals.
package checks

object NullChecks {
    @JvmStatic
    fun checkParameter(value: Any?, name: String) {
        if (value == null) throw NullPointerException("Parameter specified as non-null is null: $name")
    }

    @JvmStatic
    fun checkResult(value: Any?, expression: String) {
        if (value == null) throw NullPointerException("$expression must not be null")
    }

    @JvmStatic
    fun checkNotNull(value: Any?) {
        if (value == null) throw NullPointerException()
    }

    @JvmStatic
    fun areEqual(first: Any?, second: Any?): Boolean = first == second
}
