/*
 * Sends a fire-view-event call carrying the context id, view id, third param and payload. If
 * sendFlag is set, it then marks the main queue for sync and posts a RenderTask with id 5.
 */
package app.callback

import app.bridge.RenderContextMethod
import app.util.ListUtils
import kotlin.jvm.internal.Ref

internal class ViewEventTask(
    private val context: RenderContext,
    private val viewId: Int,
    private val params: List<Any?>,
    private val payload: Any?,
    private val sendFlag: Ref.BooleanRef,
) : () -> Unit {
    override fun invoke() {
        val c = context
        // params needs at least three entries, or this throws IndexOutOfBoundsException.
        c.core.dispatchCall(RenderContextMethod.JalderelRenderContextMethodFireViewEvent, ListUtils.asList(c.contextId, viewId, params[2], payload))
        if (sendFlag.element) {
            c.queue?.needSyncMainQueueTasks(true)
            c.queue?.performOnMainQueue(RenderTask(c, 5), false)
        }
    }
}
