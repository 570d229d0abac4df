package widgets

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import app.ui.text.AppTheme

/** The value label ValueContentAction (its other kind) draws. */
object ValueViews {
    /** [value] as a secondary label. */
    @JvmStatic
    @Composable
    fun ValueLabel(value: Long) {
        Text(value.toString(), color = Color(AppTheme.colors.textSecondary), fontSize = 13.sp)
    }
}
