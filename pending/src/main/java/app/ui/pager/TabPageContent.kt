package app.ui.pager

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable

/** Pager page content: renders the tab at the given page index. */
private class TabPageContent(
    val tabs: List<MainTabId>,
    val badgeCount: Int,
    val onSelect: (Int) -> Unit,
) {
    /**
     * page must be a valid index into tabs, otherwise this throws. Clicks report the page index.
     */
    @Composable operator fun invoke(scope: PagerScope, page: Int) =
        RenderTabContent(tabs[page].tab, tabs[page].label, badgeCount, onClick = { onSelect(page) })
}
