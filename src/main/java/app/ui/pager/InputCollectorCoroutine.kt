/*
 * Hands pointer input collection to FlowSteps, with a KeyboardActionsLambda in mode 1 that reports
 * focus as lost.
 */
package app.ui.pager

import app.flow.FlowSteps
import app.ui.callbacks.FocusCallback
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.collectInput(callback: FocusCallback) {
    FlowSteps.collectWith(this, KeyboardActionsLambda(callback, 1))
}
