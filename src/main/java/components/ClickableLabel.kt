package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.text.AppTheme

/** A label chip, filled while [selected]; a tap calls [onClick]. [small] draws it smaller. */
@Composable
fun ClickableLabel(text: String, selected: Boolean, onClick: () -> Unit, modifier: Modifier?, small: Boolean) {
    val colors = AppTheme.colors
    Text(
        text,
        (modifier ?: Modifier).clip(RoundedCornerShape(16.dp)).background(Color(if (selected) colors.btnPrimary else colors.bgGray))
            .selectable(selected, role = Role.RadioButton, onClick = onClick)
            .padding(horizontal = if (small) 10.dp else 14.dp, vertical = if (small) 4.dp else 6.dp),
        color = Color(if (selected) colors.textInverse else colors.textPrimary),
        fontSize = if (small) 12.sp else 13.sp,
    )
}
