package app.auth7

import androidx.compose.runtime.Composer
import app.auth8.DeleteAccountScaffold
import app.ui.text.AppTheme
import com.bribenex.ui.auth.DeleteAccountPage

internal class DeleteAccountPageContent internal constructor(
    private val page: DeleteAccountPage,
    private val kind: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Nothing changed since the last composition: skip.
        if ((p2 and 3) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
            return
        }
        // kind 0 draws the scaffold. Any other kind wraps a kind-0 instance in AppTheme, so the
        // theme encloses the body once.
        when (kind) {
            0 -> DeleteAccountBody(p1)
            else -> AppTheme(null, w.i_2.b(-1065627305, DeleteAccountPageContent(page, 0), p1), p1, 48, 1)
        }
    }

    private fun DeleteAccountBody(composer: Composer) {
        DeleteAccountScaffold(page.store, page.navigator.value, composer, 0)
    }
}
