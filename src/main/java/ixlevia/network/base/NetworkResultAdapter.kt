/*
 * Lets Retrofit methods return NetworkResult instead of throwing. The call adapter factory wraps
 * each Call in NetworkResultCall, which turns responses and failures into NetworkSuccess or
 * NetworkError. The converter factory turns zero-byte bodies into null, and those become
 * EmptyResultKind. Both factories must be registered on the Retrofit builder, and the converter
 * must come before the real body converter, because it hands non-empty bodies to the next
 * converter after itself.
 */
package ixlevia.network.base

import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.Request
import okhttp3.ResponseBody
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit

// Serves Call<NetworkResult<T>> (suspend methods returning NetworkResult<T>) over the next adapter's Call<T>.
object NetworkResultCallAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null lets Retrofit try other adapters for return types that are not
        // Call<NetworkResult<...>>.
        if (getRawType(returnType) != Call::class.java) return null
        val resultType = getParameterUpperBound(0, returnType as ParameterizedType)
        if (getRawType(resultType) != NetworkResult::class.java) return null
        // Example: Call<NetworkResult<IpResponse>> gives bodyType IpResponse, which is then the
        // type the body converter parses.
        val bodyType = getParameterUpperBound(0, resultType as ParameterizedType)
        @Suppress("UNCHECKED_CAST")
        val next = retrofit.nextCallAdapter(this, TypeToken.getParameterized(Call::class.java, bodyType).type, annotations)
            as CallAdapter<Any, Call<Any>>
        return object : CallAdapter<Any, Call<NetworkResult<Any>>> {
            override fun responseType() = bodyType
            override fun adapt(call: Call<Any>): Call<NetworkResult<Any>> = NetworkResultCall(next.adapt(call))
        }
    }
}

// A response body of zero bytes reads as null, so it becomes ResultKind.EmptyResultKind.
object EmptyBodyConverterFactory : Converter.Factory() {
    override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *> {
        val next = retrofit.nextResponseBodyConverter<Any?>(this, type, annotations)
        // exhausted() only buffers and consumes nothing, so a non-empty body still reaches the
        // next converter whole.
        return Converter<ResponseBody, Any?> { body -> if (body.source().exhausted()) null else next.convert(body) }
    }
}

private fun <T> Response<T>.toResult(): NetworkResult<T> {
    val body = body()
    // A failed status is checked before the body. A 2xx with a null body, such as an empty body
    // through the converter above, becomes EmptyResultKind.
    return when {
        !isSuccessful -> NetworkError(error())
        body == null -> NetworkError(ResultKind.EmptyResultKind())
        else -> NetworkSuccess(body)
    }
}

// An error answer's own text ({"message": ...}) is the error's message; without one, HTTP's status line.
private fun Response<*>.error(): Throwable {
    val http = HttpException(this)
    // A missing error body, non-JSON text or an absent message field all fail inside runCatching
    // and give null, and the HttpException is then used alone.
    val message = runCatching { JsonParser.parseString(errorBody()!!.string()).asJsonObject["message"].asString }.getOrNull()
    // Example: a 400 with {"message":"bad"} gives Exception("bad") whose cause is the
    // HttpException.
    return if (message.isNullOrEmpty()) http else Exception(message, http)
}

private class NetworkResultCall<T>(private val call: Call<T>) : Call<NetworkResult<T>> {
    /**
     * Both outcomes reach the caller as onResponse with a successful Response, so onFailure is
     * never called. Transport failures arrive as NetworkError.
     */
    override fun enqueue(callback: Callback<NetworkResult<T>>) = call.enqueue(object : Callback<T> {
        override fun onResponse(c: Call<T>, response: Response<T>) =
            callback.onResponse(this@NetworkResultCall, Response.success(response.toResult()))

        override fun onFailure(c: Call<T>, t: Throwable) =
            callback.onResponse(this@NetworkResultCall, Response.success(NetworkError(t)))
    })

    override fun execute(): Response<NetworkResult<T>> =
        Response.success(try { call.execute().toResult() } catch (e: Exception) { NetworkError(e) })

    /**
     * The clone wraps a clone of the inner call, so it keeps the result conversion.
     */
    override fun clone(): Call<NetworkResult<T>> = NetworkResultCall(call.clone())
    override fun request(): Request = call.request()
    override fun timeout(): Timeout = call.timeout()
    override fun isExecuted() = call.isExecuted
    override fun cancel() = call.cancel()
    override fun isCanceled() = call.isCanceled
}
