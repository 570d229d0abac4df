/*
 * Paints an image loaded from url into an ImageView and reports progress as a PainterState in
 * stateFlow. setPainter registers three StateCallback listeners on the view's events, moves an
 * Empty state to Loading (or Error without a url) and sets the view's image source. The callbacks
 * then fill sizeState and hasLoaded and advance the state through setState. intrinsicSize takes
 * the first available of a ready delegate's bitmap size, an error painter's size and the size
 * reported by the view.
 */
package app.draw

import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import app.base.BaseView
import app.context.PageContext
import app.geometry.Size
import app.image.setImageSource
import app.paint.Painter
import ui.painter.EmptyState
import app.ui.painter.ErrorState
import ui.painter.LoadingState
import ui.painter.PainterState
import app.views.ImageView
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 异步图片[Painter]实现类，用于加载异步图片
 *
 * @param url 图片链接
 */
class AsyncImagePainter(
        val context: PageContext,
        val url: String?
) : Painter(), RememberObserver {

    /**
     * Called by setState after stateFlow already holds the new state, so reading stateReader
     * inside the callback sees that state.
     */
    var updateCallback: ((PainterState) -> Unit)? = null

    //图片本地缓存对象
    var delegate: ImageResource? = null

    /**
     * Stays Size.Unspecified until a loadResolution event reports the loaded size. Structural
     * equality means an identical size does not count as a change.
     */
    internal val sizeState =
            mutableStateOf(Size.Unspecified, structuralEqualityPolicy())

    //有URL时初始为空状态，否则直接为错误状态
    val stateFlow: MutableStateFlow<PainterState> =
            MutableStateFlow(if (url.isNullOrEmpty()) ErrorState(null) else EmptyState)

    /**
     * 暴露给用户的状态
     */
    val stateReader: StateFlow<PainterState> = stateFlow.asStateFlow()

    /**
     * Set only by a loadSuccess event that arrives during LoadingState. It lets a later
     * loadResolution event finish the load as SuccessState.
     */
    internal var hasLoaded: Boolean = false


    override val intrinsicSize: Size
        get() {
            var size = sizeState.value
            delegate?.also {
                if (it.isReady) {
                    val result = it.result
                    return Size(result.width.toFloat(), result.height.toFloat())
                }
            }
            if (stateFlow.value is ErrorState) {
                val value = stateFlow.value.painter
                if (value != null) {
                    return value.intrinsicSize
                }
                // An error without a fallback painter reports Unspecified even if a resolution had
                // already been received.
                size = Size.Unspecified
            }
            return size
        }


    override fun onRemembered() {
    }

    override fun onForgotten() {
        // The delegate's onForgotten passes the resource to its onUpdate. For a resource from
        // ImageCache.getImage, that drops one reference.
        delegate?.onForgotten()
    }

    override fun onAbandoned() {
        delegate?.onAbandoned()
    }


    fun setState(t: PainterState) {
        stateFlow.value = t
        updateCallback?.invoke(t)
    }

    override fun setPainter(view: BaseView) {
        // Views other than ImageView are ignored, and no listener is registered on them.
        val p = view as? ImageView ?: return
        val dispatcher = p.getViewEvent()
        dispatcher.addEventListener(StateCallback(this, 0), "loadResolution")
        dispatcher.addEventListener(StateCallback(this, 1), "loadSuccess")
        // This constructor always selects the failure handling (kind 2); the view argument only
        // picks that overload.
        dispatcher.addEventListener(StateCallback(this, p), "loadFailure")
        // Only the first binding leaves EmptyState. Binding again keeps whatever state the earlier
        // load reached.
        if (stateFlow.value is EmptyState) {
            if (url.isNullOrEmpty()) {
                setState(ErrorState(null))
            } else {
                setState(LoadingState())
            }
        }
        if (stateFlow.value is ErrorState) {
            val painter = stateFlow.value.painter
            if (painter != null) {
                painter.setPainter(p)
            } else {
                // With no fallback painter, the view's source is set to an empty string instead of
                // the url.
                setImageSource(p.getViewAttr(), "")
            }
        } else {
            val attr = p.getViewAttr()
            // States set by this class only reach here with a non-empty url, because a null or
            // empty url leads to ErrorState at construction or just above.
            setImageSource(attr, url!!)
        }
    }

}
