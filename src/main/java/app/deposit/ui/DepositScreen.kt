package app.deposit.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.locale.LocalizedStrings
import app.ui.text.AppTheme

/** The gap between the deposit page's sections. */
@Composable
fun spacers() {
    Spacer(Modifier.height(8.dp))
}

/** The coin to deposit under its label; a tap on it calls [onClick]. */
@Composable
fun coinSection(coin: String, onClick: () -> Unit) {
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick)) {
        Label(LocalizedStrings.get("recharge.deposit.coin"))
        Text(coin, color = Color(AppTheme.colors.textPrimary), fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
    }
}

/** The deposit address under its label, with the button that copies it ([onCopy]). */
@Composable
fun addressSection(address: String, onCopy: () -> Unit) {
    val colors = AppTheme.colors
    Label(LocalizedStrings.get("recharge.deposit.address"))
    Text(
        address,
        Modifier.fillMaxWidth().background(Color(colors.surface), RoundedCornerShape(8.dp)).padding(12.dp),
        color = Color(colors.textPrimary),
        fontSize = 15.sp,
    )
    Button(onClick = onCopy, modifier = Modifier.fillMaxWidth().padding(top = 16.dp)) {
        Text(LocalizedStrings.get("recharge.deposit.copy"))
    }
}

@Composable
internal fun Label(text: String) {
    Text(text, Modifier.padding(top = 16.dp, bottom = 6.dp), color = Color(AppTheme.colors.textSecondary), fontSize = 13.sp)
}
