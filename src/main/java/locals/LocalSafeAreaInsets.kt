package locals

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The parts of the screen that bars cover: the status bar on top and the navigation bar below. */
class SafeAreaInsets(val top: Dp = 0.dp, val bottom: Dp = 0.dp)

/** The safe-area insets of the page being composed; none unless the host provides them. */
val LocalSafeAreaInsets = staticCompositionLocalOf { SafeAreaInsets() }
