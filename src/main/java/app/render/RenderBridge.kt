package app.render

/** Runs work against the render view of one page on the main thread. */
class RenderBridge(val renderView: RenderView) {
    fun execute(block: (Any?) -> Any?) {
        block(renderView)
    }
}
