/*
 * Draws one lazy-list row. Type 0 treats the row as a SheetOption and matches its id against
 * selected. Any other type treats it as a WheelQuickOption and matches its isoDate.
 */
package app.ui.pager

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import components.OptionRow
import selection.SheetOptionItem

class LazyItemRenderer(
    private val type: Int,
    private val onSelect: (String) -> Unit,
    private val selected: String?,
    private val options: List<*>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        when (type) {
            0 -> {
                // The cast throws ClassCastException if type does not match the element class in
                // options.
                val option = options[index] as SheetOption
                val isSelected = option.id == selected
                // Keyed on onSelect and option, so the row keeps the same click lambda across
                // recompositions until either changes.
                val onClick = remember(onSelect, option) { { onSelect(option.id) } }
                SheetOptionItem(option, isSelected, onClick)
            }
            else -> {
                val option = options[index] as WheelQuickOption
                val label = option.label
                val isSelected = option.isoDate == selected
                val onClick = remember(onSelect, option) { { onSelect(option.isoDate) } }
                OptionRow(label, isSelected, onClick, null, false)
            }
        }
    }
}
