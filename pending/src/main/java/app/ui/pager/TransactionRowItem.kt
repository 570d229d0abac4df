/*
 * Renders one row of a tapped list as a type badge that reports its own index when clicked, with a
 * divider under every row but the last.
 */
package app.ui.pager

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun TransactionRowItem(
    id: String,
    index: Int,
    lastIndex: Int,
    listState: StripSize,
    onTypeClicked: (Int) -> Unit,
) {
    val isLast = index == lastIndex
    // Keyed on the callback and index, so recompositions reuse one click lambda until either
    // changes; the badge then gets the same onClick each time.
    val onItemClicked = remember(onTypeClicked, index) {
        { onTypeClicked(index) }
    }

    TypeBadge(
        label = id,
        hasDivider = !isLast,
        listState = listState,
        onClick = onItemClicked,
    )
}
