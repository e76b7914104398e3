/*
 * Holder for an optional string payload, which is null when absent.
 */
package update

data class UpdateResult(val data: String? = null)
