/*
 * Wraps another CallAdapter so that adapting a call first records the method's annotations in the
 * shared map under the request's key, then returns exactly what the wrapped adapter produces.
 */
package app.network.api

import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter

class RegistrationCallAdapter<RETURN_TYPE : Any>(
    private val delegate: CallAdapter<RETURN_TYPE, Any>,
    private val registrationMap: MutableMap<Int, Array<out Annotation>>,
    private val annotations: Array<out Annotation>,
) : CallAdapter<RETURN_TYPE, Any> {

    override fun responseType(): Type {
        return delegate.responseType()
    }

    override fun adapt(call: Call<RETURN_TYPE>): Any {
        // The key is computed from the request as Retrofit built it, so an interceptor finds the
        // entry only while the method and URL it sees still match.
        val key = call.request().requestKey()
        // Keep the service method's annotations under the request's key for later lookup.
        registrationMap[key] = annotations
        return delegate.adapt(call)
    }
}
