/*
 * Small pieces for the notification list: a label chip, the empty-state view, the title-bar action
 * that marks every notification read, and two remembered values. One remembered value decides
 * whether the load-more footer stays; the other holds the rows to show. Colours come from
 * AppTheme.colors. The remembered helpers keep their values across recompositions at the calling
 * site.
 */
package app.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.locale.LocalizedStrings
import app.notification.NotifUiState
import app.push.model.NotifItem
import app.ui.pager.ChipSize
import app.ui.text.AppTheme
import app.ui.widget.AssetIcon
import modifiers.pressable

/** A small rounded label. */
@Composable
fun Chip(label: String, size: ChipSize) {
    val colors = AppTheme.colors
    Text(
        label,
        Modifier.background(Color(colors.bgSecondary), RoundedCornerShape(4.dp)).padding(horizontal = 6.dp, vertical = 2.dp),
        color = Color(colors.textSecondary),
        fontSize = 11.sp,
    )
}

/** The empty list's title and subtitle, centred near the top. */
@Composable
fun EmptyView(title: String, subtitle: String?, icon: String?) {
    val colors = AppTheme.colors
    Column(Modifier.padding(top = 96.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        if (icon != null) AssetIcon(icon, 64, colors.textTertiary)
        Text(title, color = Color(colors.textPrimary), fontSize = 15.sp)
        // A null subtitle leaves out both the line and its 8 dp top gap.
        if (subtitle != null) Text(subtitle, Modifier.padding(top = 8.dp), color = Color(colors.textSecondary), fontSize = 13.sp)
    }
}

/** "Mark all as read" in the title bar while any notification is unread. */
@Composable
fun MarkAllReadAction(state: NotifUiState, onClick: () -> Unit) {
    // The action hides itself when no item is unread, and also when the list is empty, since none
    // is then true.
    if (state.list.items.none { !it.read }) return
    // One string serves as the visible text and as the click label spoken for the action.
    val label = LocalizedStrings.get("notif.action.markAllRead")
    Text(
        label,
        Modifier.pressable(onClickLabel = label, role = Role.Button, onClick = onClick).padding(horizontal = 16.dp),
        color = Color(AppTheme.colors.textPrimary),
        fontSize = 14.sp,
    )
}

/** Whether the list keeps its load-more footer: from the first next page on. */
@Composable
fun rememberLoadMoreState(loadingMore: Boolean): State<Boolean> {
    // The flag starts false and becomes true the first time a composition sees loadingMore.
    // Nothing here sets it back, so it stays true for as long as this call site stays composed.
    val state = remember { mutableStateOf(false) }
    // The write happens during composition itself. After the first next page, the footer keeps its
    // place even once loadingMore is false again.
    if (loadingMore) state.value = true
    return state
}

/** The list's rows: the notifications loaded so far. */
@Composable
fun rememberNotifRows(items: List<NotifItem>, loadingMore: Boolean): List<NotifItem> = remember(items) { items }
