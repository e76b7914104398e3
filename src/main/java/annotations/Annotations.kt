/*
 * All five are kept at runtime and allowed only on methods, so the call adapter can read them by
 * reflection from each ApiService method.
 */
package annotations

// Marks on ApiService methods; RegistrationCallAdapterFactory records them per request key for the interceptors.

// A call to the app's own backend; its URL follows the base URL kept in preferences.
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class ApiRequest(val isV: Boolean)

/**
 * Carries no value; only its presence on a method matters.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class SecureRequest

// Carries the stored token header.
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class Intercepted

// Sign-in calls (register, login), made before a token exists.
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class AccountRequest

// A call to an outside host; it gets none of the backend's headers.
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class ExternalRequest
