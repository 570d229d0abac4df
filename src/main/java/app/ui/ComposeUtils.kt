package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.errors.DisplayType
import app.errors.ErrorResolver
import app.locale.LocalizedStrings
import app.ui.text.AppTheme

/** Error texts for an error code and the server's message. */
object ComposeUtils {
    /** The text of an error shown next to its field, or null when it is shown otherwise. */
    fun inlineErrorMessageOrNull(code: String?, message: String?): String? =
        if (ErrorResolver.presentationFor(code).display == DisplayType.INLINE) buildErrorMessage(code, message) else null

    /** The server's message, or the text the code maps to. */
    fun buildErrorMessage(code: String?, message: String?): String =
        ErrorResolver.resolve(code, message, LocalizedStrings::get)

    /** The loading text in place of content that is still loading (ThemedBlockComposable.LOADING). */
    @JvmStatic
    @Composable
    fun renderLoadingPlaceholder() {
        Box(Modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) {
            Text(LocalizedStrings.get("common.action.loading"), color = Color(AppTheme.colors.textSecondary), fontSize = 14.sp)
        }
    }
}
