// Stand-in for Glide's RoundedCorners (com.bumptech.glide.load.resource.bitmap): a corner radius that is checked, not drawn.
package com.bumptech.glide.load.resource.bitmap

import android.graphics.Bitmap
import com.bumptech.glide.load.Transformation

class RoundedCorners(roundingRadius: Int) : Transformation<Bitmap> {
    init { require(roundingRadius > 0) { "roundingRadius must be greater than 0." } }
}
