/*
 * Shared dialog pieces drawn in the app theme: a centred popup card, a bottom sheet of searchable
 * options, and a colour square. Both dialogs draw nothing unless visible and leave dismissal to
 * the caller's onDismiss. The sheet keeps only its search text as local state and reports a pick
 * by the option's id.
 */
package overlay

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.about2.OptionRow
import app.ui.common.LabeledTextField
import app.ui.pager.AppOption
import app.ui.text.AppTheme

/** A popup card with [title], [subtitle] and [content], shown while [visible]; back or a tap outside dismisses it. */
@Composable
fun AppPopup(visible: Boolean, onDismiss: () -> Unit, title: String, subtitle: String, content: @Composable () -> Unit) {
    // Returning early removes the dialog from the composition, so visible alone decides whether it
    // shows.
    if (!visible) return
    val colors = AppTheme.colors
    // Default DialogProperties keep the platform width and let back or a tap outside call
    // onDismiss.
    Dialog(onDismiss, DialogProperties()) {
        Column(Modifier.background(Color(colors.cardModal), RoundedCornerShape(16.dp)).padding(vertical = 20.dp)) {
            Text(title, Modifier.padding(horizontal = 16.dp), color = Color(colors.textPrimary), fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
            Text(subtitle, Modifier.padding(horizontal = 16.dp), color = Color(colors.textSecondary), fontSize = 13.sp)
            content()
        }
    }
}

/**
 * A sheet listing [options] under [title] and a search field ([searchPlaceholder]) that keeps those
 * whose label holds the text; [emptyText] when none does. A tap hands the option's id to [onSelect].
 */
@Composable
fun OptionSheet(
    visible: Boolean,
    title: String,
    options: List<AppOption>,
    selectedId: String?,
    onSelect: (String) -> Unit,
    onDismiss: () -> Unit,
    searchPlaceholder: String,
    emptyText: String,
) {
    if (!visible) return
    val colors = AppTheme.colors
    // The early return above drops this state whenever the sheet is hidden, so reopening the sheet
    // starts with an empty query.
    var query by remember { mutableStateOf("") }
    // The list is filtered again on each recomposition, using the trimmed query and ignoring case;
    // a blank query keeps every option. For example, "  us " keeps a label "Russia".
    val shown = options.filter { it.label.contains(query.trim(), ignoreCase = true) }
    // Turning off the platform width and using a full-size box aligned to the bottom makes the
    // column span the screen's bottom edge like a sheet.
    Dialog(onDismiss, DialogProperties(usePlatformDefaultWidth = false)) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
            Column(
                Modifier.fillMaxWidth().background(Color(colors.cardModal), RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                    .padding(vertical = 16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Text(title, Modifier.padding(horizontal = 16.dp), color = Color(colors.textPrimary), fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
                // Each keystroke updates query, which recomposes the sheet and filters the list
                // again.
                Box(Modifier.padding(horizontal = 16.dp)) { LabeledTextField(query, { query = it }, searchPlaceholder) }
                if (shown.isEmpty()) {
                    Text(emptyText, Modifier.fillMaxWidth().padding(24.dp), color = Color(colors.textTertiary), fontSize = 14.sp)
                }
                // A null selectedId marks no row; a tap only calls onSelect, so closing the sheet
                // is left to the caller.
                for (option in shown) {
                    OptionRow(option.label, option.id == selectedId) { onSelect(option.id) }
                }
            }
        }
    }
}

/** A square of [color]. */
@Composable
fun ColorSwatch(color: Long) {
    // The Long colour value is passed straight to Color and drawn as a 48 dp square with 8 dp
    // corners.
    Box(Modifier.size(48.dp).background(Color(color), RoundedCornerShape(8.dp)))
}
