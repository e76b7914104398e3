// Stand-in for Lottie's LottieAnimationView (com.airbnb.lottie): an ImageView; an animation set on it is neither parsed nor played.
package com.airbnb.lottie

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

open class LottieAnimationView(context: Context, attrs: AttributeSet?) : ImageView(context, attrs) {
    fun setAnimationFromJson(jsonString: String?) {}
}
