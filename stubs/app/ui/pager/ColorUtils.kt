/*
 * Stand-in for the shrinker's colour helper in this package: toColorLong is Compose's Color(Long)
 * factory, an ARGB long to a Color.
 */
package app.ui.pager

import androidx.compose.ui.graphics.Color

object ColorUtils {
    fun toColorLong(argb: Long): Color = Color(argb)
}
