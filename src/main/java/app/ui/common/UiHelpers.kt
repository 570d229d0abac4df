package app.ui.common

import android.os.Bundle
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.text.AppTheme
import org.koin.core.Koin
import org.koin.core.context.GlobalContext

/** The app's started Koin container, for code that has no scope of its own. */
object UiHelpers {
    fun getKoinApplication(): Koin = GlobalContext.get()

    /** The Google identity library's GetGoogleIdOption.toBundle: the server client id of the option. */
    @JvmStatic
    fun buildGoogleIdBundle(serverClientId: String): Bundle =
        Bundle().apply { putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_SERVER_CLIENT_ID", serverClientId) }

    /** A row showing [label]; a tap on it calls [onClick]. */
    @JvmStatic
    @Composable
    fun StatusLabelRow(label: String, onClick: () -> Unit) {
        Text(
            label,
            Modifier.fillMaxWidth().clickable(role = Role.Button, onClick = onClick).padding(horizontal = 16.dp, vertical = 10.dp),
            color = Color(AppTheme.colors.textPrimary),
            fontSize = 14.sp,
        )
    }

    /** [number] as a card face shows it: "**** **** **** " and its last four digits, or four stars where there is none. */
    fun maskCardNumber(number: String?): String =
        "**** **** **** " + (number?.takeLast(4) ?: "****")
}
