package app.hk.render

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import components.rememberAssetPainter

/** The image_adapter page's item: the page's sample image as the host's image adapter loads it. */
object ItemComposables {
    /** The outline drawn around the sample. */
    val outlineStyle = Stroke(width = 2f)

    @Composable
    fun itemContent() {
        val painter = rememberAssetPainter(ImageAdapterSampleProvider() as String)
        // The image's own size; unspecified while nothing is loaded.
        val size = remember(painter) { mutableStateOf(painter.intrinsicSize) }
        Canvas(Modifier.fillMaxWidth().height(200.dp), onDraw = CanvasDrawer(painter, size, 0))
    }
}
