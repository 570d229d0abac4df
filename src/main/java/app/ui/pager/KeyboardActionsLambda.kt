/*
 * Wraps a focus callback as a one-argument function. In mode 0 the argument must be a
 * KeyboardActionsHolder; in any other mode it must be an Offset. Either way the callback is told
 * that focus is lost.
 */
package app.ui.pager

import app.textfield.KeyboardActionsHolder
import androidx.compose.ui.geometry.Offset
import app.ui.callbacks.FocusCallback

class KeyboardActionsLambda(
    private val callback: FocusCallback,
    private val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (mode) {
            0 -> {
                it as KeyboardActionsHolder
                callback.onFocusChanged(false)
            }
            else -> {
                val event = it as Offset
                callback.onFocusChanged(false)
            }
        }
    }
}
