// Stand-in for skydoves' ProgressView (com.skydoves.progressview): a View that draws a bar filled to progress between min and max, with an optional label.
package com.skydoves.progressview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

open class ProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    var min = 0f
        set(value) { field = value; invalidate() }
    var max = 100f
        set(value) { field = value; invalidate() }
    var progress = 0f
        set(value) { field = value.coerceIn(min, max); invalidate() }
    var labelText: CharSequence? = null
        set(value) { field = value; invalidate() }
    var labelColor = 0xFFFFFFFF.toInt()
    var progressColor = 0xFF3F51B5.toInt()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val span = max - min
        paint.color = progressColor
        if (span > 0) canvas.drawRect(0f, 0f, width * (progress - min) / span, height.toFloat(), paint)
        labelText?.let {
            paint.color = labelColor; paint.textSize = height * 0.5f
            canvas.drawText(it.toString(), height * 0.3f, height * 0.68f, paint)
        }
    }
}
