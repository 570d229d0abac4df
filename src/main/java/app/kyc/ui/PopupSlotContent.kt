/*
 * Supplies small composables that fill content slots in overlay demos; each takes an AppColors
 * argument rather than reading the theme itself. PopupSlotContent is the body that DialogSection
 * passes to AppPopup.
 */
package app.kyc.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.text.AppColors
import overlay.ColorSwatch

/** Content slot shown inside the AppPopup demo. */
@Composable
fun PopupSlotContent(colors: AppColors) {
    // Padding comes after fillMaxWidth, so the text is inset 16dp within the full popup width.
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Text("Popup content slot", color = Color(colors.textPrimary), fontSize = 14.sp)
    }
}

/** Content of a GlassSurface: a centered swatch tinted with the secondary background color. */
@Composable
fun GlassSurfaceContent(colors: AppColors) {
    // Filling the parent and centering places the swatch in the middle of whatever space the
    // surface gives it.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        ColorSwatch(colors.bgSecondary)
    }
}
