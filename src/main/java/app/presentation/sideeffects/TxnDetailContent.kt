/*
 * Kind 0 draws the transaction detail screen from the page's store and its pageLazy value. Any
 * other kind draws that same kind-0 content inside AppTheme.Theme.
 */
package app.presentation.sideeffects

import androidx.compose.runtime.Composable
import com.bribenex.ui.txn.TxnDetailContent as TxnDetailScreen
import app.ui.text.AppTheme
import com.bribenex.ui.txn.TxnDetailPage

class TxnDetailContent(private val kind: Int, private val page: TxnDetailPage) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                // detailStore must be set before composition, or the non-null assertion throws.
                TxnDetailScreen(page.detailStore!!, page.pageLazy)
            }
            else -> {
                AppTheme.Theme {
                    TxnDetailContent(kind = 0, page = page)()
                }
            }
        }
    }
}
