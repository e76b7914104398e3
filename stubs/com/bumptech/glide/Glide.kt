// Stand-in for Glide (com.bumptech.glide): loads nothing (there is no network here); into() leaves the ImageView as it is.
package com.bumptech.glide

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.BaseRequestOptions

class Glide {
    companion object {
        fun with(context: Context): RequestManager =
            if (context is Activity) with(context) else RequestManager()
        fun with(activity: Activity): RequestManager {
            require(!activity.isDestroyed) { "You cannot start a load for a destroyed activity" }
            return RequestManager()
        }
    }
}

class RequestManager internal constructor() {
    fun load(string: String?) = RequestBuilder<Drawable>()
}

class RequestBuilder<T> internal constructor() : BaseRequestOptions<RequestBuilder<T>>() {
    fun into(view: ImageView) {}
}
