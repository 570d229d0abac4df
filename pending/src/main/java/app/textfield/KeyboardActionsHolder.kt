package app.textfield

import app.callbacks.FocusController
import ui.input.InputSession

internal class KeyboardActionsHolder(
    val inputSession: InputSession,
) {
    var focusController: FocusController? = null

    /**
     * Must be assigned before its first read, or lateinit access throws.
     */
    lateinit var keyboardActions: KeyboardActions
}
