package app.ui.pager

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import components.loadAssetPainter

/** The class loader the pages read their bundled images through (rememberResource). */
val LocalLoader = staticCompositionLocalOf<ClassLoader> { ImageResource::class.java.classLoader }

/** The picture at [resource] ("assets://dir/name.png") read through [assets]; nothing where there is none. */
class ImageResource(assets: ClassLoader, resource: String) : Painter() {
    private val painter: Painter = loadAssetPainter(assets, resource)

    override val intrinsicSize: Size
        get() = painter.intrinsicSize

    override fun DrawScope.onDraw() {
        with(painter) { draw(size) }
    }
}

/** An asset's place: its [root] ("assets://common/"), the [type] its caller gives, and its [name]. */
class AssetPath(val root: String, val type: Int, val name: String) {
    /** The asset's address with [suffix] appended. */
    fun resolve(suffix: String): String = root + name + suffix
}

/** An asset address as rememberResource takes it. */
class AssetUri(val value: String)
