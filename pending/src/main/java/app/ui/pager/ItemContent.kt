package app.ui.pager

import androidx.compose.runtime.Composable
import app.notification.LazyListIntervalScope
import app.cardapply.ui.ApiRequests

class ItemContent(
    private val option: AppSelectorItem,
    private val content: (AppSelectorItem) -> Unit
) : @Composable (LazyListIntervalScope.() -> Unit) {

    @Composable
    override fun invoke(scope: LazyListIntervalScope) {
        // The trailing 0 is passed unchanged; the interval scope receiver is unused.
        ApiRequests.AppSelectorRow(option, content, 0)
    }
}
