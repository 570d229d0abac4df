/*
 * Groups Compose and scroll helpers in a companion object, next to an abstract contract for
 * subclasses. jalderelInfo, applyScrollDelta and resetScroll dispatch on the concrete
 * ScrollableBehavior type. LazyListState, ScrollAxisState, PageController and LazyListStateImpl
 * forward to an inner state until a PositionMetrics answers from its own fields. scrollBy reads
 * and writes the JalderelInfo reached that way, and moves the scroll view and each child that has
 * a render view by the same computed offset. initNotificationDelegation returns early once a
 * preference flag is set.
 */
package app.ui.pager

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.axis.ScrollAxisState
import app.flexbox.Frame
import app.gestures.ScrollDirection
import app.flow.ScrollableBehavior
import app.ui7.PageController
import app.http.ContentType
import app.json.JsonObject
import app.jalderel.JalderelInfo
import app.loading.PositionMetrics
import app.lazylist.LazyListItem
import app.lazylist.LazyListState
import app.list.EnumEntriesList
import app.hk.render.PageSwitchTask
import app.modifiers.clickableDismissingKeyboard
import app.notification.LazyListItemInfo
import app.paging.PageData
import app.scrolling.ComposeHelper
import com.bumptech.glide.UiUtils
import app.scrollview.ScrollParams
import app.scrollview.ScrollViewAttr
import app.sink.DataSink
import app.staggered.LazyListStateImpl
import app.tasks.ResultHolder
import app.theme.LocalAppColors
import app.tree.NodeTree
import java.io.IOException
import kotlin.math.max

abstract class ViewUtils {

    companion object {
        /**
         * With withoutIndication set, a 67 dp placeholder of the same shape replaces the card and
         * nothing else is drawn. Otherwise the card is clickable only when onClick is non-null.
         * Its first row pairs the bold title with the amount, and its second row pairs the
         * subtitle with the detail.
         */
        @Composable
        fun drawStatsCard(data: TransactionRowData, modifier: Modifier = Modifier, withoutIndication: Boolean = false, onClick: (() -> Unit)? = null) {
            val colors = LocalAppColors.current
            val shape = RoundedCornerShape(8.dp)
            if (withoutIndication) {
                PlaceholderBox(modifier.fillMaxWidth().height(67.dp), shape)
                return
            }
            var m = modifier.fillMaxWidth().background(Color(colors.cardBackground), shape)
            if (onClick != null) {
                // Keyed on onClick, so the wrapper lambda keeps its identity across recompositions
                // and is rebuilt only when a different callback is passed.
                val onCardClick = remember(onClick) { { onClick() } }
                m = m.clickableDismissingKeyboard(onClick = onCardClick)
            }
            Column(modifier = m.padding(horizontal = 16.dp, vertical = 12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    val weight = FontWeight.Bold
                    Text(text = data.title, modifier = Modifier.weight(1f), color = Color(colors.textPrimary), fontSize = 16.sp, fontWeight = weight)
                    Spacer(Modifier.width(8.dp))
                    val valueColor = if (data.isHighlighted) colors.highlight else colors.textNormal
                    // Numeric font matching the requested weight
                    val numberFamily = FontFamily(S3.g_2("MiSansNum-" + com.bumptech.glide.d_2.I(weight), weight))
                    Text(text = data.amount, color = Color(valueColor), fontSize = 16.sp, fontWeight = weight, fontFamily = numberFamily)
                }
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Bottom) {
                    val numberWeight = FontWeight.Medium
                    // The subtitle uses the Medium numeric family, while the detail text uses the
                    // default font.
                    val numberFamily = FontFamily(S3.g_2("MiSansNum-" + com.bumptech.glide.d_2.I(numberWeight), numberWeight))
                    Text(text = data.subtitle, modifier = Modifier.weight(1f), color = Color(colors.textSecondary), fontSize = 12.sp, fontFamily = numberFamily)
                    Spacer(Modifier.width(8.dp))
                    Text(text = data.detail, color = Color(colors.textSecondary), fontSize = 12.sp)
                }
            }
        }

        /**
         * Does nothing when there is no scroll view or when delta is 0. Otherwise it converts the
         * view's content offset to pixels and asks UiUtils.calcNewOffset for the new offset. Only
         * if the value on the scroll axis differs from scrollPosition does it apply that offset to
         * the info, the children and the scroll view. It then records scrollPosition.
         */
        fun ScrollableBehavior.scrollBy(delta: Int) {
            if (jalderelInfo().scrollView != null && delta != 0) {
                val offset = jalderelInfo().scrollView!!
                val info = jalderelInfo()
                val density = info.density()
                // Density converts density-independent units to pixels: a contentOffsetY of 100 at
                // density 2.5 gives 250.
                val currentOffset = IntOffset((offset.contentOffsetX * density).toInt(), (offset.contentOffsetY * density).toInt())
                val newVector = UiUtils.calcNewOffset(offset, currentOffset, delta, info)
                val newValue = if (info.isVertical()) newVector.y else newVector.x
                if (info.scrollPosition != newValue) {
                    info.contentOffset = newVector
                    // If the new position would push the viewport past the end of the content, and
                    // the view has a render view, the content grows by 2000 times density plus
                    // delta pixels. For example, density 2 and delta 30 give 4030.
                    if (offset.renderView != null && info.viewportSize() + newValue > info.contentSize()) {
                        info.setContentSize(info.contentSize() + (2000 * density + delta).toInt())
                        info.updateContentSize()
                    }
                    // An existing nestedScroll prop is saved and replaced by SELF_ONLY in both
                    // directions while the offsets are written, then put back afterwards. When no
                    // prop is set, nothing is overridden.
                    val previous = (offset.attributes() as ScrollViewAttr).props["nestedScroll"]
                    if (previous != null) {
                        val attr = offset.attributes() as ScrollViewAttr
                        val mode = JsonObject()
                        mode.put("forward", "SELF_ONLY")
                        mode.put("backward", "SELF_ONLY")
                        attr.setProp("nestedScroll", mode.toString())
                    }
                    val contentView = offset.contentView
                    if (contentView != null) {
                        // Each child frame is converted to pixels and its top-left corner is moved
                        // through the same calcNewOffset. It is then written back in
                        // density-independent units with its width and height unchanged.
                        for (item in NodeTree.flattenChildren(contentView) as ArrayList<LazyListItemInfo>) {
                            val itNode = item.renderView
                            if (itNode != null) {
                                val oldItemXy = itNode.frame as Frame
                                val oldItemOffset = IntOffset((oldItemXy.x * density).toInt(), (oldItemXy.y * density).toInt())
                                val oldItemIntSize = IntSize((oldItemXy.width * density).toInt(), (oldItemXy.height * density).toInt())
                                val rect = IntRect(oldItemOffset, oldItemIntSize)
                                val left = rect.left
                                val top = rect.top
                                val newItemOffset = UiUtils.calcNewOffset(offset, IntOffset(left, top), delta, info)
                                item.setFrame(Frame(newItemOffset.x / density, newItemOffset.y / density, (rect.right - left) / density, (rect.bottom - top) / density))
                            }
                        }
                    }
                    val pagedContent = offset.contentView
                    val scrollConfig = if (pagedContent != null) (ComposeHelper.rootNode(pagedContent) as PageData).scrollConfig else null
                    // With paging enabled, the offset is pulled back by 0.01 and clamped at 0. A
                    // pixel y of 500 at density 2 becomes 249.99 rather than 250.
                    if (scrollConfig != null && scrollConfig.pagingEnabled) {
                        offset.setContentOffset(max(0.0f, newVector.x / density - 0.01f), max(0.0f, newVector.y / density - 0.01f), false, null)
                    } else {
                        offset.setContentOffset(newVector.x / density, newVector.y / density, false, null)
                    }
                    if (previous != null) {
                        (offset.attributes() as ScrollViewAttr).putProp("nestedScroll", previous)
                    }
                }
                // Runs even when the position did not change, and picks y or x by orientation.
                jalderelInfo().scrollPosition = if (jalderelInfo().orientation == ScrollDirection.Vertical) newVector.y else newVector.x
            }
        }

        inline fun <T : Enum<T>> enumEntries(entries: Array<out T>): EnumEntriesList<T> = EnumEntriesList(entries)

        /**
         * Wrapper states are unwrapped recursively down to a PositionMetrics. Any other type gets
         * a new JalderelInfo on every call, so values written to it are not kept.
         */
        fun ScrollableBehavior.jalderelInfo(): JalderelInfo {
            return when (this) {
                is LazyListState -> scrollBehavior.jalderelInfo()
                is ScrollAxisState -> host.jalderelInfo()
                is PageController -> pageScrollState.jalderelInfo()
                is LazyListStateImpl -> scrollInfo.jalderelInfo()
                is PositionMetrics -> info
                else -> JalderelInfo()
            }
        }

        // Reads the 5-bit field starting at the given bit position
        fun extractFiveBits(value: Int, shift: Int): Int = value shr shift and 0x1f

        /**
         * Wrapper states delegate the same way as jalderelInfo. Other unlisted types fall through to
         * dispatchRawDelta.
         */
        fun ScrollableBehavior.applyScrollDelta(delta: Float): Float {
            return when (this) {
                is LazyListState -> scrollBehavior.applyScrollDelta(delta)
                is ScrollAxisState -> host.applyScrollDelta(delta)
                is PageController -> pageScrollState.applyScrollDelta(delta)
                is LazyListStateImpl -> scrollInfo.applyScrollDelta(delta)
                is PositionMetrics -> {
                    // The scrolling flag is set before the NaN check, so a NaN delta still marks
                    // the state as scrolling while consuming 0.
                    isScrolling.value = true
                    if (delta.isNaN()) {
                        return 0F
                    }
                    val consumed = onDelta.invoke(delta)
                    // The direction flags follow the sign of what onDelta consumed. A value of 12
                    // sets forward only, -5 sets backward only, and 0 clears both.
                    canScrollForwardState.value = consumed > 0f
                    canScrollBackwardState.value = consumed < 0f
                    consumed
                }
            else -> dispatchRawDelta(delta)
            }
        }

        /**
         * Wrapper types forward to their inner state, and PositionMetrics clears its own
         * isScrolling flag. Any unlisted type reaches only the shared step below.
         */
        fun ScrollableBehavior.resetScroll(prevState: ScrollParams?) {
            when (this) {
                is LazyListState -> scrollBehavior.resetScroll(prevState)
                is ScrollAxisState -> host.resetScroll(prevState)
                is PageController -> pageScrollState.resetScroll(prevState)
                is LazyListStateImpl -> scrollInfo.resetScroll(prevState)
                is PositionMetrics -> {
                    isScrolling.value = false
                }
            }
            // ScrollStateUtils.setScrolling also runs for LazyListState, PageController and
            // LazyListStateImpl after their delegate has been reset, and for any unlisted type.
            if (this !is ScrollAxisState && this !is PositionMetrics) {
                ScrollStateUtils.setScrolling(this, false)
            }
        }

        /**
         * For LazyListState, returns true when the last visible item has the final index, for
         * example visible index 9 of 10 items. No visible items gives false. ScrollAxisState
         * compares the current page with pageCount minus 1.
         */
        fun ScrollableBehavior.isAtLastItem(): Boolean {
            return when (this) {
                is LazyListState -> {
                    val lastItem = layoutInfo().visibleItemsInfo.lastOrNull() as LazyListItem? ?: return false
                    lastItem.index == layoutInfo().totalItemsCount - 1
                }
                is ScrollAxisState -> scrollPosition.currentPage.intValue == pageCount() - 1
                is PageController -> {
                    // For PageController and LazyListStateImpl, the layout info is queried but the
                    // result is always false.
                    layoutInfo()
                    if (emptyList<Any>().lastOrNull() != null) {
                        throw ClassCastException()
                    }
                    false
                }
                is LazyListStateImpl -> {
                    layoutInfo()
                    if (emptyList<Any>().lastOrNull() != null) {
                        throw ClassCastException()
                    }
                    false
                }
                else -> false
            }
        }

        /**
         * LazyListState, PageController and LazyListStateImpl need offset 0 and index 0, or an
         * index of at most 1 when a header is present. A LazyListState whose header has a positive
         * headerOffset needs only index 0. ScrollAxisState needs first page 0 with zero offset,
         * and other types give false.
         */
        fun ScrollableBehavior.isFullyScrolled(): Boolean {
            return when (this) {
                is LazyListState -> {
                    val hideFirstPage = jalderelInfo().hasHeader
                    if (jalderelInfo().hasHeader && jalderelInfo().headerOffset > 0) {
                        scrollPosition.index.intValue == 0
                    } else {
                        val position = scrollPosition
                        // With a header, index 1 at offset 0 counts as fully scrolled, while index
                        // 1 at offset 3 does not.
                        position.index.intValue <= (if (hideFirstPage) 1 else 0) && position.scrollOffset.intValue == 0
                    }
                }
                is ScrollAxisState -> {
                    firstVisiblePage == 0 && firstVisiblePageOffset == 0
                }
                is PageController -> {
                    val isInfiniteScrollEnabled = jalderelInfo().hasHeader
                    val position = scrollPosition
                    position.index.intValue <= (if (isInfiniteScrollEnabled) 1 else 0) &&
                            position.scrollOffset.intValue == 0
                }
                is LazyListStateImpl -> (jalderelInfo().hasHeader).let { isInfiniteScrollEnabled -> val position = scrollPosition; position.index.intValue <= (if (isInfiniteScrollEnabled) 1 else 0) && position.scrollOffset.intValue == 0 }
                else -> false
            }
        }

        /**
         * Returns false without a scroll view, without its render view, or for delta 0. Otherwise
         * the current offset plus delta must lie in 0 through contentSize minus viewportSize,
         * inclusive. With content 1000, viewport 400 and offset 550, delta 50 is allowed but 100
         * is not.
         */
        fun ScrollableBehavior.canScrollBy(delta: Int): Boolean {
            val node: LazyListItemInfo? = jalderelInfo().scrollView
            if (node?.renderView == null || delta == 0) return false
            val projectedOffset = jalderelInfo().currentOffset() + delta
            return projectedOffset in 0..(jalderelInfo().contentSize() - jalderelInfo().viewportSize())
        }

        /**
         * Returns at once when proxy_notification_initialized is already true in the messaging
         * preferences; this function only reads that flag. Otherwise it reads the delegation
         * setting and runs version-specific work with it.
         */
        fun initNotificationDelegation(context: Context) {
            val prefs = SupportUtils.getMessagingPrefs(context)
            if (prefs.getBoolean("proxy_notification_initialized", false)) {
                return
            }
            // Defaults to true when the package manager, application info, meta-data or key is
            // missing, or when the package cannot be found. Only an explicit manifest value can
            // turn delegation off.
            val delegationEnabled = try {
                val applicationContext = context.applicationContext
                val packageManager: PackageManager? = applicationContext.packageManager
                if (packageManager != null) {
                    val applicationInfo: ApplicationInfo? = packageManager.getApplicationInfo(applicationContext.packageName, PackageManager.GET_META_DATA)
                    if (applicationInfo != null) {
                        val metaData = applicationInfo.metaData
                        if (metaData != null && metaData.containsKey("firebase_messaging_notification_delegation_enabled")) {
                            applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled")
                        } else {
                            true
                        }
                    } else {
                        true
                    }
                } else {
                    true
                }
            } catch (e: PackageManager.NameNotFoundException) {
                true
            }
            // From Android 10 (Q) on, a PageSwitchTask carrying the flag and a fresh ResultHolder
            // has its run method called directly. Older versions call e.J with null and do not use
            // the flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val holder = ResultHolder()
                val task = PageSwitchTask(context, delegationEnabled, holder)
                task.run()
            } else {
                com.bumptech.glide.e.J(null)
            }
        }
    }

    /**
     * Subclasses that do not override this report -1 as their stable id.
     */
    open fun getStableId(): Long = -1L

    /**
     * Subclasses supply the content type, which may be null, and the serialization into a
     * DataSink, which may throw IOException.
     */
    abstract fun getFlow(): ContentType?

    @Throws(IOException::class)
    abstract fun writeTo(os: DataSink)
}
