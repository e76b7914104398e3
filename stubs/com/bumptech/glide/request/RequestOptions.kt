// Stand-in for Glide's request options (com.bumptech.glide.request): transformations are taken for the request and not drawn.
package com.bumptech.glide.request

import android.graphics.Bitmap
import com.bumptech.glide.load.Transformation

@Suppress("UNCHECKED_CAST")
abstract class BaseRequestOptions<T : BaseRequestOptions<T>> {
    fun transform(vararg transformations: Transformation<Bitmap>): T = this as T

    fun apply(o: BaseRequestOptions<*>): T = this as T
}

class RequestOptions : BaseRequestOptions<RequestOptions>()
