package app.ui.widget

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

/** Clicks [onClick], announcing [label] as the action. */
fun Modifier.labeledClickable(label: String, onClick: () -> Unit): Modifier =
    clickable(onClickLabel = label, role = Role.Button, onClick = onClick)

/** The space of the packaged icon [name], [size] dp square; the app ships no icon files, so it stays empty. */
@Composable
fun AssetIcon(name: String, size: Int, tint: Long) {
    Box(Modifier.size(size.dp))
}
