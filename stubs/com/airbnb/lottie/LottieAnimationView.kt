// Stand-in for Lottie's LottieAnimationView (com.airbnb.lottie): an ImageView that keeps the play state and progress of an animation it does not parse or draw.
package com.airbnb.lottie

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

open class LottieAnimationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ImageView(context, attrs, defStyleAttr) {

    var repeatCount = 0
    var speed = 1f
    var progress = 0f
        set(value) { field = value.coerceIn(0f, 1f) }
    var isAnimating = false
        private set

    fun setAnimation(rawRes: Int) { newComposition() }
    fun setAnimation(assetName: String) { newComposition() }
    @JvmOverloads
    fun setAnimationFromJson(jsonString: String?, cacheKey: String? = null) { newComposition() }
    fun setAnimationFromUrl(url: String?) { newComposition() }

    private fun newComposition() { progress = 0f }

    fun playAnimation() { progress = 0f; isAnimating = true }
    fun resumeAnimation() { isAnimating = true }
    fun pauseAnimation() { isAnimating = false }
    fun cancelAnimation() { isAnimating = false }
}
