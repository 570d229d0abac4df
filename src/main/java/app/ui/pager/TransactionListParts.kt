package app.ui.pager

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.WindowSizeClass
import app.ui.text.AppColors
import app.ui.text.AppTheme
import kotlinx.coroutines.CoroutineScope

/** The width class of the window the page shows in; a phone's is compact. */
val LocalWindowSizeClass = staticCompositionLocalOf { WindowSizeClass.COMPACT }

/** The least height (dp) of a list's header. */
val LocalLayoutMetrics = staticCompositionLocalOf<State<Int>> { mutableIntStateOf(0) }

/** Whether the user asked for reduced motion. */
val LocalReduceMotionMobile = staticCompositionLocalOf { false }

/** The page a paged list starts on. */
val LocalProfilePagerState = staticCompositionLocalOf { 0 }

/** A list's header: [headerHeight] dp at least, on the page's background. */
@Composable
fun HeaderContent(headerHeight: Int, colors: AppColors, content: @Composable () -> Unit) {
    Box(Modifier.fillMaxWidth().heightIn(min = headerHeight.dp).background(Color(colors.bg))) { content() }
}

/** Whether a list shows its loading placeholders, as [showSkeleton] last said. */
@Composable
fun rememberSkeletonState(showSkeleton: Boolean): State<Boolean> = rememberUpdatedState(showSkeleton)

/**
 * The items of a transaction list: the page's content, or placeholder lines while [skeletonState]
 * holds. A list scrolled to its top while not refreshing asks for a refresh when it first shows.
 */
fun LazyListScope.transactionListItems(
    onRefresh: () -> Unit,
    skeletonState: State<Boolean>,
    listState: LazyListState,
    coroutineScope: CoroutineScope,
    forceShowSkeleton: Boolean,
    skeletonTimeoutJob: Nothing?,
    isRefreshing: Boolean,
    currentOnRefresh: () -> Unit,
    pageContent: @Composable () -> Unit,
    selectedPage: Int,
) {
    item(key = selectedPage) {
        if (skeletonState.value) {
            LoadingIndicator {
                Column(Modifier.padding(16.dp)) {
                    repeat(4) { ProgressBar(placeholderLine(if (it % 2 == 0) 1f else 0.6f).padding(vertical = 8.dp)) }
                }
            }
        } else {
            pageContent()
        }
    }
}

/** The profile's rows, group after group; a tap on a row hands on its index in that order. */
@Composable
fun ProfileRowsContent(
    listState: LazyListState,
    showWhiteCanvas: Boolean,
    onPageChanged: () -> Unit,
    transactionContent: @Composable () -> Unit,
    model: ProfileTabModel?,
    onTypeClicked: (Int) -> Unit,
    isRefreshing: Boolean,
) {
    val colors = AppTheme.colors
    val rows = model?.let { it.accountRows + it.supportRows + it.logoutRows + it.devToolsRows }.orEmpty()
    LaunchedEffect(listState.firstVisibleItemIndex) { onPageChanged() }
    LazyColumn(Modifier.fillMaxSize().background(Color(if (showWhiteCanvas) colors.surface else colors.bg)), state = listState) {
        item { transactionContent() }
        itemsIndexed(rows) { index, row ->
            Text(
                row.title,
                Modifier.fillMaxWidth().clickable(enabled = !isRefreshing) { onTypeClicked(index) }.padding(16.dp),
                color = Color(if (row.destructive) colors.danger else colors.textPrimary),
                fontSize = 15.sp,
            )
        }
    }
}

/**
 * The shimmer band of [progress] over a placeholder block whose top-left in the root is [origin]:
 * the band sweeps the screen's width, so blocks side by side share one sweep.
 */
fun DrawScope.drawShimmer(progress: ProgressState?, origin: State<Offset?>) {
    val state = progress ?: return
    val at = origin.value ?: return
    val band = state.fontFamily
    val x = -band + (state.segmentCount + band) * state.progress.value - at.x
    drawRect(Brush.linearGradient(state.sheetBorderColor, Offset(x, 0f), Offset(x + band, band * state.gamelogData)))
}
