/*
 * Call adapter factory that layers annotation registration over whichever other factory can handle
 * a return type; its registration map is what ApiClient passes to the interceptors.
 */
package app.network.api

import java.lang.reflect.Type
import retrofit2.CallAdapter
import retrofit2.Retrofit

class RegistrationCallAdapterFactory(
    val registration: MutableMap<Int, Array<out Annotation>>,
) : CallAdapter.Factory() {

    /**
     * The no-argument form backs the registration with a new LinkedHashMap from mutableMapOf.
     */
    constructor() : this(mutableMapOf())

    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): CallAdapter<*, *>? {
        // Ask the other registered factories, skipping this one, and wrap the first adapter found.
        val delegateFactories = retrofit.callAdapterFactories().filter { it !is RegistrationCallAdapterFactory }
        for (i in delegateFactories.indices) {
            val delegateAdapter = delegateFactories[i].get(returnType, annotations, retrofit)
            // The first non-null adapter wins, in the order factories were added to Retrofit, so
            // NetworkResultCallAdapterFactory is asked before Retrofit's built-in ones.
            if (delegateAdapter != null) {
                @Suppress("UNCHECKED_CAST")
                return RegistrationCallAdapter(delegateAdapter as CallAdapter<Any, Any>, registration, annotations)
            }
        }
        // Retrofit then asks the factories after this one, which are the same delegates that
        // already returned null, so it fails to create a call adapter for the method.
        return null
    }
}
