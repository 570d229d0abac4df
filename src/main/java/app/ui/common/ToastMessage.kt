/*
 * Shows a short message in an inverse-coloured rounded box near the bottom of the enclosing Box,
 * then calls onDismiss two seconds later. The caller holds the message and must set it to null in
 * onDismiss for the toast to disappear.
 */
package app.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.text.AppTheme
import kotlinx.coroutines.delay

/** Shows [message] near the bottom of the page for two seconds, then calls [onDismiss]. */
@Composable
fun BoxScope.ToastMessage(message: String?, onDismiss: () -> Unit) {
    if (message == null) return
    // The effect is keyed on message, so a different message restarts the two-second wait and the
    // same text does not. If the toast leaves composition first, the wait is cancelled and
    // onDismiss is not called.
    LaunchedEffect(message) {
        delay(2000)
        onDismiss()
    }
    val colors = AppTheme.colors
    Box(
        Modifier.align(Alignment.BottomCenter).padding(bottom = 48.dp, start = 24.dp, end = 24.dp)
            .background(Color(colors.bgInverse), RoundedCornerShape(8.dp)).padding(horizontal = 16.dp, vertical = 10.dp),
    ) {
        Text(message, color = Color(colors.textInverse), fontSize = 14.sp)
    }
}
