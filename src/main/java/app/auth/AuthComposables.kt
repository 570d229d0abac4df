package app.auth

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import app.ui.text.AppTheme

/** Composables of the sign-in pages that other files call by this holder's name. */
object AuthComposables {
    /** A line of secondary text under a field or title. */
    @JvmStatic
    @Composable
    fun Caption(text: String) {
        Text(text, color = Color(AppTheme.colors.textSecondary), fontSize = 13.sp)
    }
}
