/*
 * Draws two controls on the app theme: a labelled check box whose whole row toggles, and a round
 * status mark beside a title and a subtitle. Both read their colours from AppTheme on each draw
 * and keep no state of their own. The check box gets its state from checked and sends each change
 * out through onCheckedChange.
 */
package controls

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.text.AppTheme
import designsystem.CardStatus

/** A check box with its [label]; a tap hands the other state to [onCheckedChange] unless disabled. */
@Composable
fun CheckboxSection(checked: Boolean, onCheckedChange: (Boolean) -> Unit, enabled: Boolean = true, label: String) {
    val colors = AppTheme.colors
    // Disabled takes priority over checked, so a disabled box uses the disabled colour whether or
    // not it is checked. An enabled box uses the brand colour when checked and the border colour
    // otherwise.
    val mark = if (!enabled) colors.checkboxDisabled else if (checked) colors.textBrand else colors.border
    // toggleable sits on the whole row, so a tap on the label toggles it just as a tap on the box
    // does, and the callback receives !checked.
    Row(
        Modifier.toggleable(checked, enabled = enabled, role = Role.Checkbox, onValueChange = onCheckedChange),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A checked box is filled with the same colour as its border; an unchecked box stays
        // transparent inside.
        Box(
            Modifier.size(18.dp).border(1.5.dp, Color(mark), RoundedCornerShape(4.dp))
                .background(Color(if (checked) mark else 0x00000000L), RoundedCornerShape(4.dp)),
            contentAlignment = Alignment.Center,
        ) {
            if (checked) Text("✓", color = Color(colors.textInverse), fontSize = 12.sp)
        }
        Text(label, color = Color(if (enabled) colors.textPrimary else colors.textDisabled), fontSize = 14.sp)
    }
}

/** The outcome of a step: the [status] mark, its [title] and [subtitle]; [compact] draws it smaller. */
@Composable
fun CardStatusBadge(status: CardStatus, title: String, subtitle: String, compact: Boolean = false) {
    val colors = AppTheme.colors
    // This when has no else branch, so any new CardStatus value needs a branch here or the code
    // will not compile.
    val (mark, tint, fill) = when (status) {
        CardStatus.SUCCESS -> Triple("✓", colors.success, colors.bgGreen)
        CardStatus.ONGOING -> Triple("…", colors.textPrimary, colors.bgBlue)
        CardStatus.WARNING -> Triple("!", colors.textBrandStrong, colors.bgOrange)
    }
    // The mark's text size is half the circle's size: 56 gives 28 sp, and the compact 32 gives 16
    // sp.
    val markSize = if (compact) 32 else 56
    Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
        Box(Modifier.size(markSize.dp).background(Color(fill), CircleShape), contentAlignment = Alignment.Center) {
            Text(mark, color = Color(tint), fontSize = (markSize / 2).sp, fontWeight = FontWeight.SemiBold)
        }
        Column {
            Text(title, color = Color(colors.textPrimary), fontSize = if (compact) 15.sp else 18.sp, fontWeight = FontWeight.SemiBold)
            Text(subtitle, color = Color(colors.textSecondary), fontSize = 13.sp)
        }
    }
}
