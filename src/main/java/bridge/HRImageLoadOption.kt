/*
 * Value type for one image load: source, requested width and height, resize flag and ImageView
 * scale type.
 */
package bridge

import android.widget.ImageView

data class HRImageLoadOption(
    val src: String,
    val requestWidth: Int,
    val requestHeight: Int,
    val needResize: Boolean,
    val scaleType: ImageView.ScaleType
)
