package titlebar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.locale.LocalizedStrings
import app.ui.text.AppTheme
import modifiers.pressable

/**
 * com.bumptech.glide.e.a (CardLabelAction): a 44-high title bar; the back mark while [showBack],
 * the title centred or at the start, and a divider under it while [showDivider].
 */
@Composable
fun PageTitleBar(
    title: String?,
    modifier: Modifier = Modifier,
    showBack: Boolean,
    centered: Boolean,
    onBack: () -> Unit,
    showDivider: Boolean,
) {
    val colors = AppTheme.colors
    Column(modifier.fillMaxWidth().background(Color(colors.bg))) {
        Box(Modifier.fillMaxWidth().height(44.dp)) {
            if (showBack) {
                Text(
                    "‹",
                    Modifier.align(Alignment.CenterStart)
                        .pressable(LocalizedStrings.get("common.action.back"), Role.Button, onBack).padding(horizontal = 16.dp),
                    color = Color(colors.textPrimary),
                    fontSize = 28.sp,
                )
            }
            if (title != null) {
                val place = if (centered) Alignment.Center else Alignment.CenterStart
                val start = if (centered || !showBack) 16.dp else 48.dp
                Text(title, Modifier.align(place).padding(start = start), color = Color(colors.textPrimary), fontSize = 17.sp)
            }
        }
        if (showDivider) Box(Modifier.fillMaxWidth().height(1.dp).background(Color(colors.dividerSubtle)))
    }
}
