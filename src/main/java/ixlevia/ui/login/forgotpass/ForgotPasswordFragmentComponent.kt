/*
 * Injection entry point with one method that takes the forgot-password fragment.
 */
package ixlevia.ui.login.forgotpass

interface ForgotPasswordFragmentComponent {
    fun injectForgotPasswordFragment(forgotPasswordFragment: ForgotPasswordFragment)
}
