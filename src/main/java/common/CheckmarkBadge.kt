package common

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.text.AppTheme

/** A round "✓" badge: filled when [selected], else only its border. */
@Composable
fun CheckmarkBadge(selected: Boolean) {
    val colors = AppTheme.colors
    val shape = Modifier.size(20.dp).border(1.dp, Color(colors.bgBrand), CircleShape)
    Box(if (selected) shape.background(Color(colors.bgBrand), CircleShape) else shape, contentAlignment = Alignment.Center) {
        if (selected) Text("✓", color = Color(colors.textPrimary), fontSize = 12.sp)
    }
}
