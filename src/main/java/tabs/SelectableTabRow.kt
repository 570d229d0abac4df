package tabs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectable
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

/** A row of [titles]; the one at [selectedIndex] is underlined and a tap hands its index to [onSelect]. */
@Composable
fun SelectableTabRow(titles: List<String>, selectedIndex: Int, onSelect: (Int) -> Unit) {
    val colors = AppTheme.colors
    Row(Modifier.fillMaxWidth()) {
        titles.forEachIndexed { index, title ->
            val selected = index == selectedIndex
            Column(
                Modifier.weight(1f).selectable(selected, role = Role.Tab, onClick = { onSelect(index) }).padding(vertical = 8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    title,
                    color = Color(if (selected) colors.textPrimary else colors.textSecondary),
                    fontSize = 15.sp,
                    fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
                )
                Box(Modifier.padding(top = 6.dp).width(20.dp).height(2.dp).background(Color(if (selected) colors.textBrand else 0x00000000L)))
            }
        }
    }
}
