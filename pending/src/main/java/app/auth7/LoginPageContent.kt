package app.auth7

import androidx.compose.runtime.Composer
import app.ui.text.AppTheme
import com.bribenex.ui.auth.LoginPage

internal class LoginPageContent internal constructor(
    private val page: LoginPage,
    private val kind: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Nothing changed since the last composition: skip.
        if ((p2 and 3) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
            return
        }
        // kind 0 draws the login screen. Any other kind wraps a kind-0 instance in AppTheme.
        when (kind) {
            0 -> LoginPageBody(p1)
            else -> AppTheme(null, w.i_2.b(-1657689865, LoginPageContent(page, 0), p1), p1, 48, 1)
        }
    }

    private fun LoginPageBody(composer: Composer) {
        LoginScreen(page.store, page.pageNavigator, page.authHandler, composer, 0)
    }
}
