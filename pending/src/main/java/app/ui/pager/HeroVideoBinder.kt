/*
 * Binds the hero clip to a layout node in one call. It first attaches "ready", "failed" and, when
 * cues exist, "cue" listeners to the node's element, each built from the matching State holder. It
 * then writes the clip's source, looping, playing flag, scale and cue list onto the node's pager
 * state holder.
 */
package app.ui.pager

import androidx.compose.runtime.State
import app.auth7.LambdaDispatcher
import app.payment.StateResetAction
import app.touch.EventNodeGroup
import ui.flex.LayoutNode

class HeroVideoBinder(
    private val cues: List<Any?>,
    private val onReady: State<Any?>,
    private val onFailed: State<Any?>,
    private val onCue: State<Any?>,
    private val playing: Boolean,
    private val contentScale: ContentScale,
) : (Any?) -> Unit {
    override fun invoke(node: Any?) {
        val layoutNode = node as LayoutNode
        val element = layoutNode.getElement() as EventNodeGroup
        val readyDispatcher = StateResetAction(onReady, 27)
        element.addEventListener(LambdaDispatcher(18, readyDispatcher), "ready")
        val failedDispatcher = StateResetAction(onFailed, 28)
        element.addEventListener(LambdaDispatcher(19, failedDispatcher), "failed")
        // With an empty cue list no "cue" listener is attached, but the "cues" property is still
        // written below.
        if (cues.isNotEmpty()) {
            val cueDispatcher = EmptyValueHolder(onCue, 5)
            element.addEventListener(LambdaDispatcher(17, cueDispatcher), "cue")
        }
        val videoNode = layoutNode.getPagerState() as PagerStateHolder
        videoNode.set("src", "Welcome/video/hero.mp4")
        videoNode.set("loop", 1)
        // The playing flag is sent as the number 1 or 0, not as a boolean.
        videoNode.set("playing", if (playing) 1 else 0)
        videoNode.set("contentScale", contentScale.getWireValue())
        // Cues go out as one comma-joined string, for example [0, 2, 5] becomes "0,2,5".
        videoNode.set("cues", cues.joinToString(","))
    }
}
