package screen

import android.content.res.Resources
import androidx.compose.runtime.staticCompositionLocalOf

/** The screen's width in dp. */
class ScreenSize(val widthDp: Float)

/** The size of the screen the app shows on, read from the display. */
val LocalScreenSize = staticCompositionLocalOf {
    val metrics = Resources.getSystem().displayMetrics
    ScreenSize(metrics.widthPixels / metrics.density)
}
