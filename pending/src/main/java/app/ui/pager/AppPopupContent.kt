/*
 * Popup body as a full-width column: when item is non-null it shows a text field labelled with
 * item, whose text is read from fontFamily and whose edits are written back into fontFamily by a
 * StateSetter of type 0. Then it shows either a caption with value when there are no options, or a
 * SelectionList of availableItems that reports picks through intent. A bottom spacer closes the
 * column.
 */
package app.ui.pager

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import components.LabeledTextField
import selection.CaptionText
import selection.SelectionList

class AppPopupContent(
    private val item: String?,
    private val availableItems: List<SheetOption>,
    private val value: String,
    private val toast: String,
    private val intent: (String) -> Unit,
    private val fontFamily: MutableState<String>,
) {
    @Composable
    operator fun invoke(fonts: ColumnScope) {
        // f1 is 0x10, so the column gets 16dp of horizontal padding and the same 16dp as its
        // bottom spacer.
        Column(Modifier.fillMaxWidth().padding(horizontal = f1.dp)) {
            if (item != null) {
                // Reading fontFamily.value during composition makes the field recompose with each
                // new text.
                val text = fontFamily.value
                // Keyed remember: the setter follows the current fontFamily state.
                val onValueChange = remember(fontFamily) { StateSetter(fontFamily, 0) }
                LabeledTextField(text, onValueChange, item)
                Spacer(Modifier.height(12.dp))
            }
            // With no options, value is shown as the caption and toast and intent go unused.
            if (availableItems.isEmpty()) {
                CaptionText(value)
            } else {
                SelectionList(availableItems, toast, intent)
            }
            Spacer(Modifier.height(f1.dp))
        }
    }
    companion object {
        private val f1: Int = 0x10
    }
}
