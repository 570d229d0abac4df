/*
 * Builds lazy-list content and layout callbacks through one Function1: kind selects the job, and
 * the six untyped fields are cast to whatever that job needs. Kind 0 fills a transaction list and
 * the default branch fills a notification list, each with a refresh header, keyed rows and a
 * load-more footer. Kind 3 adds a fixed sequence of section items bound to five MutableStates.
 * Kind 1 advances one animation frame, and kind 2 places measured children in a box. The fields
 * must arrive in the order the chosen kind expects, or its casts throw ClassCastException.
 */
package app.presentation.sideeffects

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import app.data.ItemKeySelector
import app.holder.ValidationStore
import navigation.AccountStore
import app.notification.IntervalListScope
import app.notification.ListScrollState
import app.notification.paging.NotifPagingState
import app.page.PageState
import app.txn.paging.LoadMoreState
import app.ui.lazykeys.IndexedKeyLambda
import app.ui.lazytypes.IndexedTypeLambda
import app.ui.list.LazyListHeaders
import app.ui.notification.NotifComposeUtils
import app.ui.notification.NotifItemContent
import app.ui.notification.NotifStoreAction
import app.ui.sections.SectionActions
import app.ui.sections.SectionItems
import app.ui.sections.StateItem
import com.tencent.kuikly.compose.animation.core.Animation
import com.tencent.kuikly.compose.animation.core.AnimationScope
import com.tencent.kuikly.compose.animation.core.AnimationState
import com.tencent.kuikly.compose.animation.core.AnimationVector
import com.tencent.kuikly.compose.animation.core.doAnimationFrame
import app.layout.BoxMeasurePolicy
import com.tencent.kuikly.compose.foundation.layout.placeInBox
import com.tencent.kuikly.compose.ui.layout.Measurable
import com.tencent.kuikly.compose.ui.layout.MeasureScope
import com.tencent.kuikly.compose.ui.layout.Placeable
import com.bribenex.presentation.notification.NotifListStore
import com.bribenex.presentation.txn.TxnListStore
import kotlin.jvm.internal.Ref

class LazyListBuilder(
    val kind: Int,
    val target: Any?,
    val source: Any?,
    val items: Any?,
    val store: Any?,
    val state: Any?,
    val flow: Any?,
) : Function1<Any?, Any?> {
    /**
     * Box-placement constructor that fixes kind at 2. It stores placeables in target, the measure
     * scope in source and the measurables in items. The box width and height refs go to store and
     * state, and the measure policy goes to flow.
     */
    constructor(
        placeables: Array<Placeable?>,
        measurables: List<*>,
        measureScope: MeasureScope,
        boxWidth: Ref.IntRef,
        boxHeight: Ref.IntRef,
        measurePolicy: BoxMeasurePolicy,
    ) : this(2, placeables, measureScope, measurables, boxWidth, boxHeight, measurePolicy)

    override fun invoke(scope: Any?): Any? = when (kind) {
        0 -> {
            val listScope = scope as IntervalListScope
            val listStore = store as TxnListStore
            val refreshAction = StoreAction(listStore, 1)
            // The header receives the page state, the scroll state and an action that calls back
            // into the transaction store with kind 1.
            LazyListHeaders.refreshHeader(listScope, target as PageState, refreshAction, source as ListScrollState, ComposeUtils.headerContent)
            val entries = items as List<ValidationStore>
            val size = entries.size
            // Row keys come from ListRenderer kind 0 indexed into the same entries, which joins a
            // record's kind name and value with a colon, so kind A with value 5 gives "A:5". The
            // footer uses the fixed key "load_more_footer".
            val keyOf = ListRenderer(0, entries)
            val accountStore = state as AccountStore
            val itemContent = ListItemContent(entries, accountStore)
            listScope.items(size, keyOf, itemContent = composableLambdaInstance(1677198755, true, itemContent))
            val loadMoreState = flow as LoadMoreState
            val footer = TrailingItemContent(0, loadMoreState)
            listScope.item("load_more_footer", content = composableLambdaInstance(1138524634, true, footer))
            Unit
        }
        1 -> {
            val frameTimeNanos = scope as Long
            val animation = items as Animation<Any?, AnimationVector>
            val typeConverter = animation.typeConverter
            val animationState = state as AnimationState<Any?, AnimationVector>
            val onCancel = W2.W_2(1, animationState)
            val targetValue = animation.targetValue
            val initialValue = source
            val initialVelocity = store as AnimationVector
            // The scope starts at source as the initial value and store as the initial velocity,
            // with its start and last-frame times both set to this frame's timestamp. The frame
            // then runs against animation and animationState with flow as the per-frame block, and
            // the scope is written into the target ObjectRef for the caller to read afterwards.
            val animationScope = AnimationScope(initialValue, typeConverter, initialVelocity, frameTimeNanos, targetValue, frameTimeNanos, onCancel)
            animationScope.doAnimationFrame(frameTimeNanos, animation, animationState, flow as AnimationScope<Any?, AnimationVector>.() -> Unit)
            (target as Ref.ObjectRef<Any?>).element = animationScope
            Unit
        }
        2 -> {
            val placementScope = scope as Placeable.PlacementScope
            val placeables = target as Array<Placeable?>
            var index = 0
            // index walks placeables and items in step, so the i-th placeable is placed with the
            // i-th measurable; a null entry fails the cast to Placeable and throws.
            for (placeable in placeables) {
                placeable as Placeable
                // Every child is placed against the same width and height read from the refs, the
                // policy's alignment and the scope's layout direction.
                placementScope.placeInBox(
                    placeable,
                    (items as List<*>)[index] as Measurable,
                    (source as MeasureScope).layoutDirection,
                    (store as Ref.IntRef).element,
                    (state as Ref.IntRef).element,
                    (flow as BoxMeasurePolicy).alignment,
                )
                index++
            }
            Unit
        }
        3 -> {
            val listScope = scope as IntervalListScope
            // Items are added in a fixed order: the top section, then state items 0 and 1, the
            // middle section, state item 2, the bottom section, and state items 3 and 4. The two
            // footer parts come next, and the trailing actions item comes last.
            listScope.item(content = SectionItems.topSection)
            val firstState = target as MutableState<*>
            val firstItem = StateItem(firstState, 0)
            listScope.item(content = composableLambdaInstance(364234868, true, firstItem))
            val secondState = source as MutableState<*>
            val secondItem = StateItem(secondState, 1)
            listScope.item(content = composableLambdaInstance(533378643, true, secondItem))
            listScope.item(content = SectionItems.middleSection)
            val thirdState = items as MutableState<*>
            val thirdItem = StateItem(thirdState, 2)
            listScope.item(content = composableLambdaInstance(871666193, true, thirdItem))
            listScope.item(content = SectionItems.bottomSection)
            val fourthState = store as MutableState<*>
            val fourthItem = StateItem(fourthState, 3)
            listScope.item(content = composableLambdaInstance(1209953743, true, fourthItem))
            val fifthState = state as MutableState<*>
            val fifthItem = StateItem(fifthState, 4)
            listScope.item(content = composableLambdaInstance(1379097518, true, fifthItem))
            listScope.item(content = SectionItems.footerTop)
            listScope.item(content = SectionItems.footerBottom)
            val actions = flow as SectionActions
            val trailing = TrailingItemContent(5, actions)
            listScope.item(content = composableLambdaInstance(1120093938, true, trailing))
            Unit
        }
        else -> {
            val listScope = scope as IntervalListScope
            val notifStore = store as NotifListStore
            val refreshAction = NotifStoreAction(notifStore, 1)
            LazyListHeaders.refreshHeader(listScope, target as PageState, refreshAction, source as ListScrollState, NotifComposeUtils.headerContent)
            // Keys come from IndexedKeyLambda with selector 10, and content types come from
            // IndexedTypeLambda. Both index into the same entries, so keys and types line up with
            // row positions.
            val keySelector = ItemKeySelector(10)
            val entries = items as List<Any?>
            val size = entries.size
            val keyOf = IndexedKeyLambda(keySelector, 4, entries)
            val contentTypeOf = IndexedTypeLambda(4, entries)
            val itemState = state as MutableState<*>
            val pagingState = flow as NotifPagingState
            val itemContent = NotifItemContent(entries, notifStore, itemState, pagingState)
            listScope.items(size, keyOf, contentTypeOf, composableLambdaInstance(-460766696, true, itemContent))
            // The footer is bound to the same paging state passed to every row, under the same
            // fixed footer key as the transaction list.
            val footer = TrailingItemContent(7, pagingState)
            listScope.item("load_more_footer", content = composableLambdaInstance(-437182958, true, footer))
            Unit
        }
    }
}
