/*
 * Draws three fading rings and a caption in one colour, both set together by update, which
 * triggers a redraw.
 */
package ixlevia.ui.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout

/** Rings in the state colour around its child, with a short status text under them. */
class RipplePulseLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val ringPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private var color = 0xFF9E9E9E.toInt()
    private var text = ""

    /**
     * FrameLayout skips onDraw by default. This turns drawing on.
     */
    init { setWillNotDraw(false) }

    fun update(color: Int, text: String) {
        this.color = color
        this.text = text
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // In a 200×200 view, max is 100. The stroke is 5, the rings have radii 70, 85 and 100 with
        // alpha 255, 127 and 85, and the text size is about 16.7 with its baseline about 8.3 above
        // the bottom.
        val max = minOf(width, height) / 2f
        ringPaint.color = color
        ringPaint.strokeWidth = max / 20f
        for (i in 1..3) {
            ringPaint.alpha = 255 / i
            canvas.drawCircle(width / 2f, height / 2f, max * (0.55f + 0.15f * i), ringPaint)
        }
        textPaint.color = color
        textPaint.textSize = max / 6f
        canvas.drawText(text, width / 2f, height - textPaint.textSize / 2, textPaint)
    }
}
