/*
 * Renders the transactions page. Kind 1 wraps the content in AppTheme.Theme and composes a nested
 * TransactionsContent of kind 0. Kind 0 renders the transaction list from the page's list store
 * and account store. composed calls a composable lambda directly on a given composer with change
 * flags 0.
 */
package app.presentation.sideeffects

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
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
                // pageLazy is cast straight to AccountStore, so it must already hold that instance
                // or the cast throws.
                val accountStore = page.pageLazy as AccountStore
                composed(composer) { Screens.renderTxnList(store, accountStore) }
            }
            else -> if ((changed and 3) == 2 && composer.skipping) composer.skipToGroupEnd() else
                composed(composer) { AppTheme.Theme(null) { composableLambda(currentComposer, -47362477, true, TransactionsContent(page, 0))(currentComposer, 0) } }
        }
    }
}

/** Runs a composable lambda on an explicit composer (a composable lambda is compiled to a function of the composer and the change flags). */
@Suppress("UNCHECKED_CAST")
fun composed(composer: Composer, content: @Composable () -> Unit) = (content as (Composer, Int) -> Unit)(composer, 0)
