/*
 * Suspending helper that calls ping on the given fragment with null.
 */
package ixlevia.ui.homei

private suspend fun pingResume(fragment: MainFragment) {
    fragment.ping(null)
}
