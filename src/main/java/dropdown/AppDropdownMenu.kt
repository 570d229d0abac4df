/*
 * Renders an anchor that opens a dropdown, with the open state owned by the caller: taps,
 * dismissals and picks are all reported through onExpandedChange, so the menu opens or closes only
 * when the caller passes the new value back as expanded.
 */
package dropdown

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.pager.AppDropdownMenuItem

/**
 * A menu opened from [anchor]: it lists [items] by label and hands the chosen item's key to
 * [onSelect]; the item with [selectedKey] is marked.
 */
@Composable
fun AppDropdownMenu(
    expanded: Boolean,
    items: List<AppDropdownMenuItem>,
    selectedKey: String,
    onExpandedChange: (Boolean) -> Unit,
    onSelect: (String) -> Unit,
    modifier: Modifier,
    anchor: @Composable () -> Unit,
) {
    Box(modifier = modifier) {
        // A tap on the anchor asks for the opposite of the current state, so tapping the anchor of
        // an open menu asks to close it.
        Box(modifier = Modifier.clickable { onExpandedChange(!expanded) }) { anchor() }
        DropdownMenu(expanded = expanded, onDismissRequest = { onExpandedChange(false) }) {
            // A pick first asks to close the menu and then reports the item's key; when
            // selectedKey matches no item, no label gets the check mark.
            items.forEach { item ->
                DropdownMenuItem(
                    text = { Text(if (item.key == selectedKey) "✓ ${item.label}" else item.label) },
                    onClick = {
                        onExpandedChange(false)
                        onSelect(item.key)
                    },
                )
            }
        }
    }
}
