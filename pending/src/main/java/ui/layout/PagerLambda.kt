/*
 * Packs two callbacks into one Function2 class, with kind choosing the branch. Kind 0 runs against
 * a ViewNode. It ties the native ScrollerView to the shared scroll info of a ScrollableBehavior,
 * sets its attributes and restores its content offset. It then publishes the view and its frame
 * origin through the two MutableStateHolders that LayoutHelper.pager supplies. Kind 1 passes its
 * stored arguments and the composer to a_2.a.
 */
package ui.layout

import compose.ContentSpec
import compose.ScrollInfoRegistry
import flex.FlexAxis
import app.flexbox.Frame
import geometry.Size
import info.JalderelInfo
import io.sentry.config.a_2
import items.ItemCallback
import app.draw.Modifier2
import node.NodeLookup
import node.ViewNode
import runtime.ComposeHelper
import runtime.Composer
import runtime.MutableStateHolder
import scroll.ScrollAxis
import app.flow.ScrollableBehavior
import tasks.ViewTask
import unit.IntPoint
import util.ComposeUtils
import views.ScrollerAttr
import views.ScrollerEvent
import views.ScrollerView

/**
 * Kind 0 binds a native scroll view to its scrollable state; kind 1 renders list content.
 */
class PagerLambda : Function2<Any?, Any?, Any?> {
    /**
     * Field types depend on kind. For kind 0, subject is a ScrollableBehavior, detail a
     * ScrollAxis, primaryState the view state and secondaryState the offset state. For kind 1 they
     * are a Modifier2, a List, a ContentSpec and an ItemCallback.
     */
    val kind: Int
    val subject: Any?
    val detail: Any?
    val flag: Boolean
    val primaryState: Any?
    val secondaryState: Any?

    constructor(
        subject: ScrollableBehavior?,
        detail: ScrollAxis?,
        flag: Boolean,
        primaryState: MutableStateHolder?,
        secondaryState: MutableStateHolder?
    ) {
        kind = 0
        this.subject = subject
        this.detail = detail
        this.flag = flag
        this.primaryState = primaryState
        this.secondaryState = secondaryState
    }

    constructor(
        subject: Modifier2?,
        detail: List<*>?,
        primaryState: ContentSpec?,
        flag: Boolean,
        secondaryState: ItemCallback?,
        changed: Int
    ) {
        kind = 1
        this.subject = subject
        this.detail = detail
        this.primaryState = primaryState
        this.flag = flag
        this.secondaryState = secondaryState
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val node = p1 as ViewNode
                val view = node.viewRef as? ScrollerView
                if (view != null) {
                    (primaryState as MutableStateHolder).value = view
                    val extras = view.extras
                    // The info stored on the view by an earlier binding is read before it is
                    // replaced below, so its offset can be compared.
                    val previous = ((extras as Lazy<*>).value as MutableMap<Any?, Any?>).get("JalderelInfoKey") as? JalderelInfo
                    val state = subject as ScrollableBehavior
                    val axis = detail as ScrollAxis
                    val info = ScrollInfoRegistry.infoOf(state)
                    info.scrollView = view
                    if (info.postOnAttach) {
                        view.post(ViewTask(view, true, 2))
                    }
                    info.orientation = axis
                    NodeLookup.nodeOf(view).info = info
                    ((extras as Lazy<*>).value as MutableMap<Any?, Any?>).put("JalderelInfoKey", info)
                    val previousOffset: Int? = previous?.contentOffset()
                    val attr = view.attr() as ScrollerAttr
                    val pagerFlag = if (flag) 1 else 0
                    // flingEnable is the inverse of the pager flag, so a pager gets 0 and any
                    // other scroller gets 1.
                    attr.attr("flingEnable", pagerFlag xor 1)
                    attr.prop("isComposePager", pagerFlag)
                    attr.prop("dynamicSyncScrollDisable", 1)
                    if (axis == ScrollAxis.Vertical) {
                        attr.flexDirection(FlexAxis.COLUMN)
                    } else {
                        attr.flexDirection(FlexAxis.ROW)
                    }
                    attr.attr("showScrollerIndicator", 0)
                    view.post(ScrollerEvent(view, 0))
                    view.post(ScrollerEvent(view, 1))
                    // The pending offset, running job and target are cleared before refresh, so
                    // work from a previous binding does not carry over.
                    info.pendingOffset = null
                    val job = info.job
                    if (job != null) {
                        job.cancel(null)
                    }
                    info.job = null
                    info.target = null
                    info.refresh()
                    val density = info.density()
                    val offset = info.contentOffset()
                    // The raw offset is divided by density and kept only on the scroll axis. An
                    // offset of 300 at density 3 gives x = 0, y = 100 when vertical, and x = 100,
                    // y = 0 when horizontal.
                    var y = offset / density
                    val vertical = info.isVertical()
                    val x = if (vertical) 0.0f else y
                    if (!info.isVertical()) {
                        y = 0.0f
                    }
                    // Only re-apply the offset when it differs from the one already attached to the view
                    if (previousOffset == null || previousOffset != offset) {
                        // Scaling back by density gives integer pixels, which is (0, 300) in the
                        // vertical example.
                        val packed = ComposeUtils.packInts((x * density).toInt(), (density * y).toInt())
                        info.pendingOffset = IntPoint(packed)
                    }
                    view.setContentOffset(x, y, false, null)
                    // The offset state receives the view's frame origin, or (0, 0) when the view
                    // has no layout slot.
                    val slot = view.layoutSlot
                    val packedOffset = ComposeUtils.packFloats(
                        if (slot != null) (slot.frame as Frame).x else 0.0f,
                        if (slot != null) (slot.frame as Frame).y else 0.0f
                    )
                    (secondaryState as MutableStateHolder).value = Size(packedOffset)
                }
                return Unit
            }
            else -> {
                val composer = p1 as Composer
                // Change flags come from ComposeHelper.updateFlags(7) instead of a stored mask.
                val changed = ComposeHelper.updateFlags(7)
                a_2.a(
                    subject as Modifier2,
                    detail as List<*>,
                    primaryState as ContentSpec,
                    flag,
                    secondaryState as ItemCallback,
                    composer,
                    changed
                )
                return Unit
            }
        }
    }
}
