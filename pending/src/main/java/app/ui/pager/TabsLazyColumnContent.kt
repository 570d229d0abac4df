/*
 * Fills an IntervalListScope with an optional sticky tab header followed by one keyed content
 * item. The header is built from the tab items and four boolean state holders, tied to tabState
 * and to pagerState as its layer. The content item wraps tabContent and contentIndex in a
 * FilterPanelLambda.
 */
package app.ui.pager

import app.notification.IntervalListScope
import app.notification.LazyListState
import app.tabs.stickyTabHeader

class TabsLazyColumnContent(
    private val onTabChange: (() -> Unit)?,
    private val tabState: TabState,
    private val pagerState: LazyListState,
    private val tabItems: List<TabItem>,
    private val header: MutableStateHolder<Boolean>,
    private val footer: MutableStateHolder<Boolean>,
    private val banner: MutableStateHolder<Boolean>,
    private val overlay: MutableStateHolder<Boolean>,
    private val tabContent: ComposableLambda,
    private val contentIndex: Int
) : (IntervalListScope.() -> Unit) {

    override fun invoke(scope: IntervalListScope) {
        // The tab header is only shown when a tab change callback is present
        if (onTabChange != null) {
            // Only the presence of onTabChange matters here, because the callback itself is never
            // passed on.
            val headerContent = TabsHeaderContent(
                tabItems = tabItems,
                header = header,
                footer = footer,
                banner = banner,
                overlay = overlay
            )

            scope.stickyTabHeader(
                state = tabState,
                content = headerContent,
                layer = pagerState,
                isDragged = RegisterInput.tabIndicator
            )
        }

        val filter = FilterPanelLambda(
            tabContent = tabContent,
            contentIndex = contentIndex
        )

        // This item is added on every path, after any header, under the constant key tab_content.
        scope.addKeyedItem(
            key = "tab_content",
            itemContent = filter
        )
    }
}
