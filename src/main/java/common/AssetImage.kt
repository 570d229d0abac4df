package common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import components.rememberAssetPainter

/** The picture [name] from the app's assets, [width] by [height], tinted with [color] if given. */
@Composable
fun AssetImage(
    name: String,
    width: Int,
    color: Long?,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    height: Int = width,
) {
    Image(
        rememberAssetPainter("assets://$name"),
        contentDescription,
        modifier.size(width.dp, height.dp),
        colorFilter = color?.let { ColorFilter.tint(Color(it)) },
    )
}
