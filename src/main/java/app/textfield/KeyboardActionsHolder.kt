/*
 * Pairs a text input session with an optional focus manager and keyboard actions, which must be
 * assigned before they are read.
 */
package app.textfield

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.ui.focus.FocusManager as FocusController
import androidx.compose.ui.text.input.TextInputSession as InputSession

internal class KeyboardActionsHolder(
    val inputSession: InputSession,
) {
    var focusController: FocusController? = null

    lateinit var keyboardActions: KeyboardActions
}
