package app.auth7

import androidx.compose.runtime.Composer
import app.auth8.RenderForgotPwdScreen
import app.ui.text.AppTheme
import com.bribenex.ui.auth.ForgotPwdPage

internal class ForgotPwdPageContent internal constructor(
    private val page: ForgotPwdPage,
    private val kind: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Nothing changed since the last composition: skip.
        if ((p2 and 3) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
            return
        }
        // kind 0 draws the screen. Any other kind wraps a kind-0 instance in AppTheme, so the
        // theme encloses it once.
        when (kind) {
            0 -> ForgotPwdBody(p1)
            else -> AppTheme(null, w.i_2.b(-23565737, ForgotPwdPageContent(page, 0), p1), p1, 48, 1)
        }
    }

    private fun ForgotPwdBody(composer: Composer) {
        RenderForgotPwdScreen(page.store, page.navigator.value, composer, 0)
    }
}
