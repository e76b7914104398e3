/*
 * Defines a URL span that keeps the link styling from URLSpan but draws without an underline.
 */
package ixlevia.checker

import android.text.TextPaint
import android.text.style.URLSpan

internal class NoUnderlineUrlSpan protected constructor() :
    URLSpan(null as String?) {
    override fun updateDrawState(drawState: TextPaint) {
        super.updateDrawState(drawState)
        // This must come after the super call, because the later assignment decides the final
        // underline state.
        drawState.isUnderlineText = false
    }
}
