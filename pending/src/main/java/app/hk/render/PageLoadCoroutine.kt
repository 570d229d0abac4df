/*
 * Runs gesture detection over the given scope, with a GestureHandler built from the render state
 * manager and the three state holders, passing 1 as its final argument.
 */
package app.hk.render

import gestures.GestureDetection
import handlers.GestureHandler
import pointer.GestureScope
import runtime.MutableStateHolder
import state.RenderStateManager

class PageLoadCoroutine(
    private val renderStateManager: RenderStateManager,
    private val onPageFinished: MutableStateHolder,
    private val onLoadError: MutableStateHolder,
    private val onUxCamDetect: MutableStateHolder
) {
    suspend fun run(detector: GestureScope) {
        GestureDetection.detect(
            detector,
            GestureHandler(renderStateManager, onPageFinished, onLoadError, onUxCamDetect, 1)
        )
    }
}
