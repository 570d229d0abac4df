package app.auth7

import androidx.compose.runtime.Composable
import app.ui.text.AppTheme
import com.bribenex.ui.auth.ForgotPwdPage

/** The forgot-password page's content: its screen inside the app theme. */
@Composable
internal fun ForgotPwdScreenContent(page: ForgotPwdPage) {
    AppTheme.Theme { RenderForgotPwdScreen(page.store, page.navigator.value) }
}
