package app.ui.buttons

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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

/** The page's main action, full width; it does nothing while disabled or [loading]. */
@Composable
fun PrimaryButton(text: String, onClick: () -> Unit, enabled: Boolean = true, loading: Boolean = false) {
    val colors = AppTheme.colors
    val active = enabled && !loading
    Box(
        Modifier.fillMaxWidth().height(48.dp)
            .background(Color(if (active) colors.btnPrimary else colors.btnDisabled), RoundedCornerShape(24.dp))
            .clickable(enabled = active, role = Role.Button, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            if (loading) "…" else text,
            color = Color(if (active) colors.textInverse else colors.textDisabled),
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}
