package toggles

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.ui.pager.SwitchSize
import app.ui.text.AppTheme

/** A switch of [SwitchSize.DEFAULT]; a tap hands the other state to [onCheckedChange] unless disabled. */
@Composable
fun SwitchSection(checked: Boolean, onCheckedChange: (Boolean) -> Unit, enabled: Boolean = true) {
    val colors = AppTheme.colors
    val size = SwitchSize.DEFAULT
    val track = if (!enabled) colors.btnDisabled else if (checked) colors.btnPrimary else colors.switchTrackOff
    Box(
        Modifier.size(size.trackWidth.dp, size.trackHeight.dp)
            .background(Color(track), CircleShape)
            .toggleable(checked, enabled = enabled, role = Role.Switch, onValueChange = onCheckedChange)
            .padding(((size.trackHeight - size.thumbSize) / 2).dp),
        contentAlignment = if (checked) Alignment.CenterEnd else Alignment.CenterStart,
    ) {
        Box(Modifier.size(size.thumbSize.dp).background(Color(colors.funcInverse), CircleShape))
    }
}
