// Stand-in for Glide's request options (com.bumptech.glide.request): placeholder and error drawables and transformations, kept for the request (transformations are not drawn).
package com.bumptech.glide.request

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.Transformation

@Suppress("UNCHECKED_CAST")
abstract class BaseRequestOptions<T : BaseRequestOptions<T>> {
    protected var placeholderId = 0
    protected var placeholderDrawable: Drawable? = null
    protected var errorId = 0
    protected var errorDrawable: Drawable? = null
    protected val transformations = ArrayList<Transformation<Bitmap>>()

    fun placeholder(resourceId: Int): T { placeholderId = resourceId; placeholderDrawable = null; return this as T }
    fun placeholder(drawable: Drawable?): T { placeholderDrawable = drawable; placeholderId = 0; return this as T }
    fun error(resourceId: Int): T { errorId = resourceId; errorDrawable = null; return this as T }
    fun error(drawable: Drawable?): T { errorDrawable = drawable; errorId = 0; return this as T }
    fun transform(vararg transformations: Transformation<Bitmap>): T {
        this.transformations.clear(); this.transformations += transformations; return this as T
    }

    fun apply(o: BaseRequestOptions<*>): T {
        if (o.placeholderId != 0 || o.placeholderDrawable != null) { placeholderId = o.placeholderId; placeholderDrawable = o.placeholderDrawable }
        if (o.errorId != 0 || o.errorDrawable != null) { errorId = o.errorId; errorDrawable = o.errorDrawable }
        if (o.transformations.isNotEmpty()) { transformations.clear(); transformations += o.transformations }
        return this as T
    }
}

class RequestOptions : BaseRequestOptions<RequestOptions>()
