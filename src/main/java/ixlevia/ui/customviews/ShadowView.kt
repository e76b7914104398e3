/*
 * Paints a single glowing circle whose fill and glow colours each change through a setter that
 * redraws.
 */
package ixlevia.ui.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout

/** A round button face: a filled circle in the background colour with a glow in the shadow colour. */
class ShadowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var backgroundClr = 0xFF2E7D32.toInt()
    private var shadowColor = 0x552E7D32

    /**
     * Needed so onDraw runs for this FrameLayout.
     */
    init { setWillNotDraw(false) }

    fun setBackgroundClr(color: Int) { backgroundClr = color; invalidate() }

    fun setShadowColor(color: Int) { shadowColor = color; invalidate() }

    override fun onDraw(canvas: Canvas) {
        // In a 200×200 view, glow is 20 and radius is 80, which leaves room for the shadow. A view
        // too small for a positive radius draws nothing.
        val glow = minOf(width, height) / 10f
        val radius = minOf(width, height) / 2f - glow
        if (radius <= 0f) return
        paint.color = backgroundClr
        paint.setShadowLayer(glow, 0f, 0f, shadowColor)
        canvas.drawCircle(width / 2f, height / 2f, radius, paint)
    }
}
