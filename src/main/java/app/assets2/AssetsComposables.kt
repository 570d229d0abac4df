/*
 * Supplies the assets screen entry point, a one-segment coin list and an all-empty row value; the
 * JvmName annotation fixes the Java class name for these top-level members. AssetsScreen settles
 * its list state and loading flag, then draws ScreenBuilderLambda inside LoadingOverlay, passing
 * that flag to both.
 */
@file:JvmName("AssetsComposables")

package app.assets2

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.locale.LocalizedStrings
import app.ui.pager.AssetRowData
import app.ui.pager.AssetsTabModel
import app.ui.pager.LoadingOverlay
import app.ui.pager.PayPasswordScreen

val empty = AssetRowData("", "", "", "", "", "", "", null)

@Composable
fun CoinAssets() {
    Spacer(Modifier.height(40.dp))
    // With one segment, selectedIndex 0 always points at it and onSelect ignores the choice.
    val segments = listOf(LocalizedStrings.format("assets.seg.coin"))
    PayPasswordScreen.showSelectableList(
        segments = segments,
        selectedIndex = 0,
        onSelect = {}
    )
}

@Composable
fun AssetsScreen(
    state: AssetsTabModel?,
    balanceHidden: Boolean,
    onBack: (() -> Unit)?,
    onBell: () -> Unit,
    onDeposit: () -> Unit,
    onToggleBalance: () -> Unit,
    modifier: Modifier = Modifier,
    listState: LazyListState? = null,
    isRefreshing: Boolean = false,
    content: @Composable BoxScope.() -> Unit = {}
) {
    // A caller-supplied state lets the caller own the scroll position; otherwise one is remembered
    // here.
    val ls = listState ?: rememberLazyListState()
    // 尚无数据时同样视为加载中
    val loading = isRefreshing || state == null
    // The builder is invoked in place with the current composer, so its content becomes part of
    // this overlay's composition.
    LoadingOverlay(loading) {
        // The content lambda: the list with the page in it and the content above it.
        ScreenBuilderLambda(
            ls,
            loading,
            onBack,
            content,
            state,
            onToggleBalance,
            balanceHidden,
            onBell,
            onDeposit
        ).invoke(currentComposer, 0)
    }
}
