/*
 * Composable lazy-item body that renders one AppSelectorItem through ApiRequests.AppSelectorRow
 * and hands the stored callback to it.
 */
package app.ui.pager

import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope as LazyListIntervalScope
import app.cardapply.ui.ApiRequests

class ItemContent(
    private val option: AppSelectorItem,
    private val content: (AppSelectorItem) -> Unit
) : @Composable (LazyListIntervalScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyListIntervalScope) {
        // The interval scope receiver is unused.
        ApiRequests.AppSelectorRow(option, content)
    }
}
