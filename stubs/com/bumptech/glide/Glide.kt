// Stand-in for Glide (com.bumptech.glide): loads nothing over the network; a drawable, bitmap or resource id goes straight into the ImageView, any other model (URL, path) shows the error or placeholder drawable if one was given.
package com.bumptech.glide

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.request.BaseRequestOptions

class Glide private constructor() {
    companion object {
        @JvmStatic fun with(context: Context): RequestManager =
            if (context is Activity) with(context) else RequestManager(context)
        @JvmStatic fun with(activity: Activity): RequestManager {
            require(!activity.isDestroyed) { "You cannot start a load for a destroyed activity" }
            return RequestManager(activity)
        }
        @JvmStatic fun with(fragment: android.app.Fragment): RequestManager =
            with(requireNotNull(fragment.activity) { "You cannot start a load on a fragment before it is attached" })
        @JvmStatic fun with(view: View): RequestManager = with(view.context)
    }
}

class RequestManager internal constructor(val context: Context) {
    fun load(string: String?) = RequestBuilder<Drawable>(string)
    fun load(uri: Uri?) = RequestBuilder<Drawable>(uri)
    fun load(resourceId: Int?) = RequestBuilder<Drawable>(resourceId)
    fun load(drawable: Drawable?) = RequestBuilder<Drawable>(drawable)
    fun load(bitmap: Bitmap?) = RequestBuilder<Drawable>(bitmap)
    fun load(model: Any?) = RequestBuilder<Drawable>(model)
}

class RequestBuilder<T> internal constructor(private val model: Any?) : BaseRequestOptions<RequestBuilder<T>>() {
    fun into(view: ImageView) {
        when (model) {
            is Drawable -> view.setImageDrawable(model)
            is Bitmap -> view.setImageBitmap(model)
            is Int -> view.setImageResource(model)
            else -> {
                if (errorDrawable != null) view.setImageDrawable(errorDrawable)
                else if (errorId != 0) view.setImageResource(errorId)
                else if (placeholderDrawable != null) view.setImageDrawable(placeholderDrawable)
                else if (placeholderId != 0) view.setImageResource(placeholderId)
            }
        }
    }
}
