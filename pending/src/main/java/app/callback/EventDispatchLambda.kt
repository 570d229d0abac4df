/*
 * Wraps an input into a ViewEventTask on the render context, run synchronously only when sendFlag
 * is set.
 */
package app.callback

import kotlin.jvm.internal.Ref

internal class EventDispatchLambda(
    private val sendFlag: Ref.BooleanRef,
    private val context: RenderContext,
    private val viewId: Int,
    private val params: List<Any?>,
) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        val local = Ref.BooleanRef().also { it.element = sendFlag.element }
        // The copy leaves sendFlag untouched; a pending sync forces async.
        if (local.element && context.queue?.syncPending == true) local.element = false
        context.schedule(0f, local.element, ViewEventTask(context, viewId, params, input, local))
        if (local.element) context.queue?.runMainThreadBlock()
    }
}
