package app.network.api

import okhttp3.Request

// Key shared by the call adapter and the interceptors to find a request's annotations.
fun Request.requestKey(): Int {
    // The query string is part of the URL, so calls differing only in parameters get separate
    // keys. Distinct requests can still collide.
    return 31 * method.hashCode() + url.toString().hashCode()
}
