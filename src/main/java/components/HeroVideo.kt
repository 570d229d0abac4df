package components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.toComposeImageBitmap
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import kotlinx.coroutines.delay
import org.jetbrains.skia.Image as SkiaImage

/** How the hero video fills its box. */
enum class VideoScale { CROP, FIT }

/**
 * The welcome page's hero clip. The clip plays on a clock of [captionStartsMs]: at each start the
 * caption index is handed to [onCaption], and after the last one the clock starts over, so the
 * headlines follow the clip. Without a frame decoder on this host no frame is drawn, so
 * [onFirstFrame] is not called and the page keeps its own background behind the headlines.
 */
@Composable
fun heroVideo(
    modifier: Modifier,
    description: String,
    playing: Boolean,
    scale: VideoScale,
    captionStartsMs: List<Int>,
    onCaption: (Int) -> Unit,
    onFirstFrame: () -> Unit,
    onError: () -> Unit,
) {
    val caption = rememberUpdatedState(onCaption)
    Box(modifier = modifier.semantics { contentDescription = description })
    LaunchedEffect(playing, captionStartsMs) {
        if (!playing || captionStartsMs.isEmpty()) return@LaunchedEffect
        val loopMs = captionStartsMs.last() + CAPTION_HOLD_MS
        while (true) {
            var positionMs = 0
            captionStartsMs.forEachIndexed { index, startMs ->
                delay((startMs - positionMs).toLong())
                positionMs = startMs
                caption.value(index)
            }
            delay((loopMs - positionMs).toLong())
        }
    }
}

private const val CAPTION_HOLD_MS = 2_500

/** The picture at [path] ("assets://dir/name.png") from the app's bundled assets, or nothing. */
@Composable
fun rememberAssetPainter(path: String): Painter = remember(path) { loadAssetPainter(Thread.currentThread().contextClassLoader, path) }

/** The picture at [path] ("assets://dir/name.png") read through [loader], or nothing. */
fun loadAssetPainter(loader: ClassLoader?, path: String): Painter {
    val bytes = loader?.getResourceAsStream("assets/" + path.removePrefix("assets://"))?.use { it.readBytes() }
    return if (bytes == null) ColorPainter(Color.Transparent) else BitmapPainter(SkiaImage.makeFromEncoded(bytes).toComposeImageBitmap())
}
