package app.ui.pager

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.locale.LocalizedStrings
import app.ui.common.AccountScreensButton
import app.ui.common.clickableWithRole
import app.ui.text.AppTheme

@Composable
fun RecoveryScreen(
    onRetry: () -> Unit,
    onClean: () -> Unit,
) {
    val colors = AppTheme.colorsLocal.current
    var busy by remember { mutableStateOf(false) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(colors.bg))
            .padding(24.dp)
            .semantics { },
    ) {
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = LocalizedStrings.get("recovery.title"),
            color = Color(colors.textPrimary),
            fontSize = 20.sp,
        )
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = LocalizedStrings.get("recovery.body"),
            color = Color(colors.textSecondary),
            fontSize = 14.sp,
        )
        Spacer(modifier = Modifier.weight(1f))

        // 任一操作开始后禁用两个按钮
        AccountScreensButton(
            text = LocalizedStrings.get("recovery.retry"),
            onClick = {
                busy = true
                onRetry()
            },
            enabled = !busy,
        )
        Spacer(modifier = Modifier.height(12.dp))
        ActionButton(
            text = LocalizedStrings.get("recovery.clean"),
            onClick = {
                busy = true
                onClean()
            },
            enabled = !busy,
        )
        Spacer(modifier = Modifier.height(32.dp))
    }
}

@Composable
fun ActionButton(
    text: String,
    onClick: () -> Unit,
    enabled: Boolean,
) {
    val colors = AppTheme.colorsLocal.current
    val shape = RoundedCornerShape(12.dp)
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .background(Color(colors.surface), shape)
            .clickableWithRole(enabled, text, Role.Button) { onClick() },
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            color = Color(if (enabled) colors.textPrimary else colors.textSecondary),
            fontSize = 16.sp,
        )
    }
}
