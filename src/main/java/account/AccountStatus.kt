/*
 * Premium access needs premium to be exactly true; null or false denies it.
 */
package account

data class AccountStatus(val premium: Boolean? = null) {
    fun hasPremiumAccess() = premium == true
}
