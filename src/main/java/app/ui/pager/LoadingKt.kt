/*
 * Shimmer loading placeholders. LoadingIndicator runs a 0→1 animation that repeats every 1200ms
 * and bundles it with sizes and theme colours into a ProgressState, which it provides through
 * progressDefaults. Each ProgressBar reads that state, records its own root position after layout
 * and paints its base colour, then calls drawShimmer. A ProgressBar only gets a state when it sits
 * inside the content of an enabled indicator.
 */
package app.ui.pager

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import kotlin.math.tan
import screen.LocalScreenSize
import app.ui.text.AppTheme
import theme.shimmerColorsDark
import theme.shimmerColorsLight

/**
 * Static local: a new provided value recomposes the whole content subtree, not only the readers.
 * The default null means no shimmer state.
 */
val progressDefaults = staticCompositionLocalOf<ProgressState?> { null }

/**
 * The animation is only built when this local reads true, which is also its default.
 */
val reducedMotionLocal = compositionLocalOf { true }

/**
 * Provides a running shimmer [ProgressState] to [content] while [enabled] and [reducedMotionLocal]
 * allow the animation; otherwise null is provided.
 */
@Composable
fun LoadingIndicator(
    enabled: Boolean = true,
    content: @Composable () -> Unit,
) {
    val progressState = if (enabled && reducedMotionLocal.current) {
        val transition = rememberInfiniteTransition()
        val progress = transition.animateFloat(
            initialValue = 0f,
            targetValue = 1f,
            animationSpec = infiniteRepeatable(tween(durationMillis = 1200, easing = LinearEasing), RepeatMode.Restart),
        )
        val density = LocalDensity.current.density
        // Sweep width in pixels, e.g. 360dp at density 3 gives 1080.
        val sweepWidth = LocalScreenSize.current.widthDp * density
        val isDark = AppTheme.colors.isDark
        // The progress State object stays the same across frames, so the bundle is rebuilt only
        // when width, density or theme change. The animated value is read later, from progress.
        remember(progress, sweepWidth, density, isDark) {
            // 120dp converted to pixels, e.g. 360 at density 3.
            val bandWidth = 120 * density
            val tilt = tan(0.35f)
            val palette = if (isDark) shimmerColorsDark else shimmerColorsLight
            val colors = ArrayList<Color>()
            for (value in palette) {
                colors.add(Color(value))
            }
            // Positional: segmentCount gets the sweep width, fontFamily the band width,
            // gamelogData the tilt and sheetBorderColor the colours.
            ProgressState(progress, sweepWidth, bandWidth, tilt, colors)
        }
    } else {
        null
    }
    CompositionLocalProvider(progressDefaults provides progressState, content)
}

/** Same as [LoadingIndicator], with the enabled flag passed explicitly. */
@Composable
fun LoadingOverlay(
    isLoading: Boolean,
    indicatorContent: @Composable () -> Unit,
) = LoadingIndicator(isLoading, indicatorContent)

/**
 * Placeholder block filled with the theme's base colour, with the shimmer from [progressDefaults]
 * drawn on top relative to the block's position.
 */
@Composable
fun ProgressBar(
    modifier: Modifier,
    shape: Shape = RoundedCornerShape(8.dp),
) {
    val progress = progressDefaults.current
    // ARGB base colour, with alpha fully opaque.
    val accentColor = if (AppTheme.colors.isDark) 0xFF2A2C2E else 0xFFEDEFF2
    // Holds the block's offset from the root. It is null until the first layout pass.
    val counter = remember { mutableStateOf<Offset?>(null) }
    // StateSetter type 3 stores localToRoot(Offset.Zero) each time the block is positioned.
    val tick = remember { StateSetter(counter, 3) }
    Canvas(modifier.onGloballyPositioned(tick).background(Color(accentColor), shape)) {
        // Passes the possibly null shimmer state and the recorded position.
        drawShimmer(progress, counter)
    }
}

/** A 12dp high placeholder line spanning [fraction] of the available width. */
fun placeholderLine(fraction: Float): Modifier = Modifier.fillMaxWidth(fraction).height(12.dp)
