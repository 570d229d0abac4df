/*
 * Holds the cache status of one image in Compose state and exposes its size and bitmap once it is
 * ready. It is ready only when errorCode is 0 and state is "Complete"; before that, width and
 * height read 0 and getBitmap throws. Being forgotten or abandoned passes the resource to
 * onUpdate.
 */
package app.draw

import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import app.cache.ImageCacheStatus
import app.drawing.ImageSource
import app.ui.ImageBitmap

/**
 * 图片资源封装类
 */
class ImageResource(
        src: String,
        internal val onUpdate: (ImageResource) -> Unit
) : ImageSource, RememberObserver {
    /**
     * Created from the cacheKey on the first getBitmap and reused by later calls.
     */
    private var bitmap: ImageBitmap? = null

    /**
     * Starts at the shared emptyResult. ImageCache writes each reply here, and readers of result,
     * width, height and isReady observe it.
     */
    internal val resultState =
            mutableStateOf(emptyResult, structuralEqualityPolicy())

    override fun onRemembered() {
    }

    override fun onForgotten() {
        onUpdate(this)
    }

    override fun onAbandoned() {
        // Forgotten and abandoned are handled the same way, so the owner is told once for either
        // ending.
        onUpdate(this)
    }

    /**
     * 获取图片高度
     */
    val height: Int
        get() = if (isReady) result.height else 0

    /**
     * 获取最新的 [ImageBitmap]
     */
    fun getBitmap(): ImageBitmap {
        // When called before the resource is ready, this throws IllegalStateException carrying the
        // current error message.
        check(isReady) { "ImageBitmap is not ready: ${result.errorMsg}" }
        return bitmap ?: ImageBitmap(result.cacheKey).also { bitmap = it }
    }

    val result: ImageCacheStatus
        get() = resultState.value

    /**
     * 获取图片宽度
     */
    val width: Int
        get() = if (isReady) result.width else 0


    val isReady: Boolean
        get() = result.errorCode == 0 && result.state == "Complete"

    companion object {
        val emptyResult = ImageCacheStatus("empty")
    }

}
