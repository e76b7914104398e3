/*
 * Sets view visibility; hideView uses GONE, so hidden views take no layout space.
 */
package ixlevia.checker

import android.view.View

fun View.hideView() {
    visibility = View.GONE
}

fun View.showView() {
    visibility = View.VISIBLE
}
