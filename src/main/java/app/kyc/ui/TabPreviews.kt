/*
 * Shows a tab selector in one of two styles, driven by a selectedIndex and an onSelect that the
 * caller owns. The preview only highlights what it is given, and it changes only when the caller
 * updates selectedIndex from onSelect.
 */
package app.kyc.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import components.ClickableLabel
import tabs.SelectableTabRow

class TabPreviews(@JvmField val selectedIndex: Int, @JvmField val caseIndex: Int, @JvmField val onSelect: (Int) -> Unit) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        when (caseIndex) {
            0 -> {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // A label's position in the list is its index, so tapping "Card" calls
                    // onSelect(2). A label is marked selected only when selectedIndex equals its
                    // position.
                    listOf("All", "Earn", "Card").forEachIndexed { index, label ->
                        ClickableLabel(label, selectedIndex == index, { onSelect(index) }, null, false)
                    }
                }
            }
            else -> {
                // Any caseIndex other than 0 uses the tab row, which receives the same index and
                // callback.
                SelectableTabRow(listOf("Quotes", "News", "Details"), selectedIndex, onSelect)
            }
        }
    }
}
