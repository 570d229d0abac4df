package common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay

/** Keeps the content clear of the system bars. */
fun Modifier.screenPadding(): Modifier = systemBarsPadding()

/** Clicks [onClick] with the accessibility [role]; a disabled control takes no clicks. */
fun Modifier.controlClickable(enabled: Boolean, role: Role, onClick: () -> Unit): Modifier =
    clickable(enabled = enabled, role = role, onClick = onClick)

/** Shows [message] for two seconds, then calls [onDismiss]; nothing when it is null. */
@Composable
fun MessageToast(message: String?, onDismiss: () -> Unit) {
    if (message == null) return
    LaunchedEffect(message) {
        delay(2000)
        onDismiss()
    }
    Box(Modifier.background(Color(0xCC000000), RoundedCornerShape(8.dp)).padding(horizontal = 16.dp, vertical = 10.dp)) {
        Text(message, color = Color.White, fontSize = 14.sp)
    }
}
