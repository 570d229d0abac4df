package app.presentation.sideeffects

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import navigation.AccountStore
import app.ui.text.AppTheme
import app.ui.Screens
import com.bribenex.ui.txn.TransactionsPage

class TransactionsContent(
    val page: TransactionsPage,
    val kind: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> if ((changed and 3) == 2 && composer.skipping) composer.skipToGroupEnd() else run {
                val store = page.listStore
                // This cast throws ClassCastException if the page's lazy value is not an
                // AccountStore.
                val accountStore = page.pageLazy.value as AccountStore
                Screens.renderTxnList(store, accountStore, composer, 0)
            }
            else -> if ((changed and 3) == 2 && composer.skipping) composer.skipToGroupEnd() else
                AppTheme.Theme(null, composableLambda(composer, -47362477, true, TransactionsContent(page, 0)), composer, 48, 1)
        }
    }
}
