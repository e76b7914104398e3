/*
 * Injection entry point with one method that takes the update-password fragment.
 */
package ixlevia.ui.login.updateinfo

interface UpdateInfoInjector {
    fun injectUpdatePassFragment(updatePassFragment: UpdatePassFragment)
}
