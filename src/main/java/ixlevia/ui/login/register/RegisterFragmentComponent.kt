/*
 * Injection entry point with one method that takes the register fragment.
 */
package ixlevia.ui.login.register

interface RegisterFragmentComponent {
    fun injectRegisterFragment(registerFragment: RegisterFragment)
}
