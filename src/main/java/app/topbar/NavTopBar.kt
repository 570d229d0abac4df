package app.topbar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.locale.LocalizedStrings
import app.ui.text.AppTheme

/** The page's title bar: a back control on the left and [title] in the middle. */
@Composable
fun NavTopBar(title: String?, onBack: () -> Unit) {
    val colors = AppTheme.colorsLocal.current
    Box(Modifier.fillMaxWidth().height(44.dp)) {
        val back = LocalizedStrings.get("common.action.back")
        Text(
            text = "‹",
            color = Color(colors.textPrimary),
            fontSize = 24.sp,
            modifier = Modifier.align(Alignment.CenterStart).padding(horizontal = 8.dp)
                .clickable(onClickLabel = back, role = Role.Button, onClick = onBack)
                .semantics { contentDescription = back },
        )
        if (title != null) {
            Text(text = title, color = Color(colors.textPrimary), fontSize = 17.sp, modifier = Modifier.align(Alignment.Center))
        }
    }
}
