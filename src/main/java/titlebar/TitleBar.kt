package titlebar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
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
import app.ui.text.AppTheme
import locals.LocalSafeAreaInsets
import modifiers.pressable

/**
 * The page's top bar under the status bar: 44 high, the back button at the start and the title
 * centred across the full width; [actions] at the end.
 */
@Composable
fun TitleBar(title: String?, onBack: () -> Unit, actions: @Composable () -> Unit = {}) {
    val colors = AppTheme.colors
    val statusBarHeight = LocalSafeAreaInsets.current.top
    Column(Modifier.fillMaxWidth().background(Color(colors.bg))) {
        if (statusBarHeight > 0.dp) Spacer(Modifier.height(statusBarHeight))
        Box(Modifier.fillMaxWidth().height(44.dp)) {
            Text(
                "‹",
                Modifier.align(Alignment.CenterStart).pressable(role = Role.Button, onClick = onBack).padding(horizontal = 16.dp),
                color = Color(colors.textPrimary),
                fontSize = 28.sp,
            )
            if (title != null) {
                Text(title, Modifier.align(Alignment.Center), color = Color(colors.textPrimary), fontSize = 17.sp)
            }
            Box(Modifier.align(Alignment.CenterEnd)) { actions() }
        }
    }
}
