package ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** A translucent surface: [color] filled in [shape] with a thin [borderColor] edge. */
@Composable
fun GlassSurface(
    shape: Shape,
    color: Color,
    modifier: Modifier,
    borderColor: Color,
    centerContent: Boolean,
    content: @Composable () -> Unit,
) {
    Box(
        modifier = modifier.clip(shape).background(color, shape).border(1.dp, borderColor, shape),
        contentAlignment = if (centerContent) Alignment.Center else Alignment.TopStart,
    ) {
        content()
    }
}
