package app.cardapply.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.text.AppTheme

/** The card form's value row, as ValueContentAction (kind 0) draws it. */
object CardValueViews {
    /** [value] in a full-width row. */
    @JvmStatic
    @Composable
    fun ValueRow(value: Long) {
        Row(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
            Text(value.toString(), color = Color(AppTheme.colors.textPrimary), fontSize = 15.sp)
        }
    }
}
