package app.auth7

import androidx.compose.runtime.Composable
import app.ui.text.AppTheme
import com.bribenex.ui.auth.LoginPage

/** The login page's content: the login screen inside the app theme. */
@Composable
internal fun LoginPageContent(page: LoginPage) {
    AppTheme.Theme { LoginScreen(page.store, page.pageNavigator, page.authHandler) }
}
