/*
 * Stand-in for the page framework's compose scene (the framework is not served by any registry): a
 * page's content is composed, laid out and drawn by Compose desktop in a headless ImageComposeScene.
 * Effects run on the Android main thread; the host draws frames (render) and sends input to [image].
 * Only the members that the app's core entry uses are here.
 */
package U2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.unit.Density
import app.flexbox.Frame
import N8.ThreadIdHolder
import O3.LayoutNodeOwner
import P3.SnapshotObserver
import S4.RootNode
import kotlinx.coroutines.Dispatchers
import kotlin.math.roundToInt
import pager.ComposeContainer

typealias ComposePager = ComposeContainer

typealias j_2 = ComposeContainer

/** Makes the page's scene on first use and draws its frames once started. */
class ComposeSceneHolder(
    val rootNode: RootNode,
    val owner: Any,
    val density: Density,
    private val create: (Density) -> PagerScene,
) {
    var isContentSet = false
    var isStarted = false
        private set
    private var scene: PagerScene? = null

    fun scene(): PagerScene = scene ?: create(density).also { scene = it }

    fun start() {
        isStarted = true
    }

    /** Draws one frame at [nanoTime] if the scene was started and is still open. */
    fun render(nanoTime: Long = System.nanoTime()) {
        if (isStarted) scene?.takeUnless { it.isClosed }?.render(nanoTime)
    }

    /** Closes the scene, which ends the page's composition and its effects. */
    fun close() {
        scene?.close()
    }

    fun resize(frame: Frame) {
        scene?.resize(frame)
    }
}

/** A page's scene: the headless [image] scene plus the state the core entry sets around composing. */
class PagerScene(frame: Frame, val density: Density) {
    val image = ImageComposeScene(
        px(frame.width, density), px(frame.height, density), density, Dispatchers.Main,
    ) {}
    val rootLayer = Layer()
    val threadChecker = ThreadChecker()
    var isClosed = false
    var isComposing = false
    val inputHandler = InputHandler()
    var composition: Composition? = null
    var snapshotObserver: SnapshotObserver? = null

    fun createComposition(content: (Composer, Int) -> Any?): Composition {
        image.setContent { content(currentComposer, 0) }
        return Composition(this)
    }

    fun invalidateLayout() {
        rootLayer.rootOwner.post(O3.OwnerTask(rootLayer.rootOwner, 0))
    }

    /** Composes, lays out and draws a frame; the drawn image is not kept. */
    fun render(nanoTime: Long) {
        image.render(nanoTime).close()
    }

    fun resize(frame: Frame) {
        image.constraints = androidx.compose.ui.unit.Constraints.fixed(px(frame.width, density), px(frame.height, density))
    }

    fun close() {
        isClosed = true
        image.close()
    }

    class Layer {
        val rootOwner = LayoutNodeOwner()
    }

    class ThreadChecker {
        val ownerThread = ThreadIdHolder()

        fun enter() = Unit
    }

    class InputHandler {
        val pointerState = PointerState()
    }

    class PointerState {
        var isPressed = false
        var pressTarget: Any? = null
    }

    class Composition(private val scene: PagerScene) {
        fun dispose() {
            scene.image.setContent {}
        }
    }

    private companion object {
        fun px(dp: Float, density: Density): Int = (dp * density.density).roundToInt().coerceAtLeast(1)
    }
}

/** Composes the page's own content. */
class PagerContent(val kind: Int, val pager: ComposeContainer) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        (pager.M as ((Composer, Int) -> Unit)?)?.invoke(composer, 0)
    }
}

/** Kind 1 draws a frame of [pager]'s scene; kind 2 runs after a frame. */
class PagerTask(val pager: ComposeContainer, val kind: Int) : Runnable, () -> Unit {
    override fun run() {
        if (pager.isDestroyed) return
        when (kind) {
            1 -> {
                pager.layoutSource?.render()
                pager.renderer.frameCallback?.run()
            }
            else -> Unit
        }
    }

    override fun invoke() = run()
}

/** Kind 1 draws a frame of the holder's scene. */
class SceneTask(val holder: ComposeSceneHolder, val kind: Int) : () -> Unit {
    override fun invoke() {
        holder.render()
    }
}
