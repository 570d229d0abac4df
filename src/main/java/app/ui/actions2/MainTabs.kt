/*
 * Lays out the main screen as four tabs above a bottom navigation bar. MainTabs keeps the selected
 * index and the list of tabs opened so far. One remembered lambda updates both, whether a tab is
 * tapped or a tab event arrives from the TabController. Only opened tabs are composed; unselected
 * ones stay composed but hidden, so their state survives switching.
 */
package app.ui.actions2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.analytics.Analytics
import app.locale.LocalizedStrings
import app.log.ErrorReporter


import app.ui.pager.LocalTabSelected
import app.ui.pager.TabItem
import app.ui.text.AppTheme.colorsLocal as LocalAppColors
import locals.LocalSafeAreaInsets as LocalSafeArea
import app.auth8.debugProp
import app.ui.pager.BottomNavBar
import app.ui.pager.ComposeUtil
import org.koin.core.context.GlobalContext
import navigation.Tab as MainTab
import navigation.TabController

@Composable
fun MainTabs(bottomPadding: Int) {
    val tabController = remember { GlobalContext.get().get<TabController>() }
    // Starts at 0, the same index as TAB_HOME, which is the only tab opened before any selection.
    val selectedIndex = remember { mutableStateOf(0) }

    // 已经显示过的 Tab，只有这些 Tab 的内容会被组合
    val focusedTabs = remember { mutableStateListOf<Int>().apply { add(TAB_HOME) } }

    // Remembered once so that taps and tab events share one lambda. An index is added only if it
    // is absent, so opening a tab twice leaves no duplicate.
    val focusStateTab: (Int) -> Unit = remember {
        { index ->
            if (!focusedTabs.contains(index)) focusedTabs.add(index)
            selectedIndex.value = index
        }
    }

    // Keyed on Unit, so it logs a screen view once, for the first MainTab entry only; later tab
    // switches are not tracked here.
    LaunchedEffect(Unit) {
        trackScreenView(MainTab.entries.first())
    }

    LaunchedEffect(tabController) {
        // load suspends while it collects tab events, so collection lasts as long as this effect
        // stays in composition.
        InitialLoadContinuation(tabController, focusStateTab).load()
    }

    // bottomPadding is handed to every tab as its refreshKey argument.
    TabBar(
        items = listOf(
            NavigationTarget("ic_tab_home.png", "tab.home") { TabContent(0, bottomPadding, selectedIndex) },
            NavigationTarget("ic_tab_cards.png", "tab.cards") { TabContent(1, bottomPadding, selectedIndex) },
            NavigationTarget("ic_tab_assets.png", "tab.assets") { TabContent(2, bottomPadding, selectedIndex) },
            NavigationTarget("ic_tab_profile.png", "tab.profile") { TabContent(3, bottomPadding, selectedIndex) },
        ),
        tabsDone = focusedTabs,
        selectedIndex = currentTab(selectedIndex),
        onTabSelect = focusStateTab,
    )
}

fun currentTab(state: MutableState<Int>): Int = state.value

@Composable
fun TabBar(
    items: List<NavigationTarget>,
    tabsDone: SnapshotStateList<Int>,
    selectedIndex: Int,
    onTabSelect: (Int) -> Unit,
) {
    val colors = LocalAppColors.current
    val topInset = LocalSafeArea.current.top
    Column(modifier = Modifier.fillMaxSize().background(Color(colors.bg))) {
        // The spacer is added only when the top safe-area inset is positive.
        if (topInset > 0.dp) {
            Spacer(Modifier.fillMaxWidth().height(topInset))
        }
        // weight(1f) gives the tab content all the height left between the spacer and the
        // navigation bar.
        Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
            TabItems(items, tabsDone, selectedIndex)
        }
        BottomNavBar(
            items.map { TabItem(it.icon, LocalizedStrings.get(it.titleKey)) },
            selectedIndex,
            onTabSelect,
            null,
        )
    }
}

@Composable
fun TabItems(
    items: List<NavigationTarget>,
    tabsDone: SnapshotStateList<Int>,
    selectedIndex: Int,
) {
    // Example: with opened tabs [0, 2] and index 2 selected, tab 0 is composed but hidden, tab 2
    // is shown, and tabs 1 and 3 are not composed at all.
    items.forEachIndexed { index, vm ->

        if (tabsDone.contains(index)) {
            val isSelected = index == selectedIndex
            // The selected tab is drawn above the hidden ones, which all share z-index 0.
            val zIndex = if (isSelected) 1f else 0f

            // 未选中的 Tab 保留在组合中，但透明并移出屏幕
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .debugProp("zIndex", zIndex)
                    .zIndex(zIndex)
                    .alpha(if (isSelected) 1f else 0f)
                    .offset(x = if (isSelected) 0.dp else OFFSCREEN_OFFSET),
            ) {
                CompositionLocalProvider(LocalTabSelected provides isSelected) {
                    vm.content()
                }
            }
        }
    }
}

fun trackScreenView(tab: MainTab) {
    // An entry named ABC gives "MainTab.abc", which is logged as a screen_viewed event and as the
    // breadcrumb "screen:MainTab.abc".
    val screenName = "MainTab.${tab.name.lowercase()}"
    val analytics = Analytics.DEFAULT
    analytics.logEventWithParams(
        "screen_viewed",
        mapOf("screen" to screenName),
    )
    ErrorReporter.addBreadcrumb("screen:$screenName")
}

private const val TAB_HOME = 0
/**
 * Horizontal shift that TabItems applies to unselected tabs to move them off screen.
 */
val OFFSCREEN_OFFSET = 10000.dp

/**
 * The content of tab [tab], in tab-bar order: home, cards, assets, profile. Each is told whether it
 * is the selected tab; [refreshKey] (the page's resume count) passes through.
 */
@Composable
fun TabContent(tab: Int, refreshKey: Int, selectedIndex: MutableState<Int>) {
    // Reads the selection state, so each tab's content recomposes when the selected index changes.
    val isCurrentTab = currentTab(selectedIndex) == tab
    when (tab) {
        TAB_HOME -> ComposeUtil.BadgeContent(isCurrentTab, refreshKey)
        1 -> ComposeUtil.ToastContent(isCurrentTab, refreshKey)
        // Any index other than 0, 1 and 2 falls through to ContentFrame.
        2 -> ComposeUtil.BadgeIndicator(isCurrentTab, refreshKey)
        else -> ComposeUtil.ContentFrame(isCurrentTab, refreshKey)
    }
}
