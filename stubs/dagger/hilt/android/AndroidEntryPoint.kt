// Stand-in for Hilt's @AndroidEntryPoint (dagger.hilt.android): a marker only; the app's Hilt-style bases inject.
package dagger.hilt.android

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class AndroidEntryPoint
