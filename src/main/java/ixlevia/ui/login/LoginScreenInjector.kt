/*
 * Injection entry point with one method that takes the login fragment.
 */
package ixlevia.ui.login

/** BaseLoginFragment hands its LoginFragment to the fragment component through this. */
interface LoginScreenInjector {
    fun inject(loginFragment: LoginFragment)
}
