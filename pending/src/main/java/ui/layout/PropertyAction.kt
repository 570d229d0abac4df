/*
 * Applies one of five small property updates to its target, using a stored value and a boolean
 * flag. The updates are scroller attributes, copying a scroll offset into ScrollerState, a
 * translucency choice, URL-encoding one byte into a builder, and a semantics label with a selected
 * state. The two constructors differ only in argument order. Every branch returns Unit, and any
 * kind outside 0 to 3 takes the semantics branch.
 */
package ui.layout

import app.flexbox.FlexDirection
import app.http.UrlEncoding
import app.ui.BindingHolder
import app.ui.ScrollOffsets
import app.view.ScrollOffset
import app.view.ViewAttrScope
import ui.foundation.ScrollDirection
import ui.graphics.GraphicsScope
import ui.scroll.ScrollerState
import app.progress.SemanticsKeys
import app.progress.SemanticsScope

/**
 * Single-argument action whose behaviour is selected by [kind].
 */
class PropertyAction : Function1<Any?, Any?> {
    /**
     * value and flag mean something different in each kind. In kind 3, for example, value is the
     * output StringBuilder and flag turns spaces into '+'.
     */
    val kind: Int
    val value: Any?
    val flag: Boolean
    constructor(flag: Boolean, value: Any?, kind: Int) {
        this.kind = kind
        this.flag = flag
        this.value = value
    }

    constructor(value: Any?, flag: Boolean, kind: Int) {
        this.kind = kind
        this.value = value
        this.flag = flag
    }

    override fun invoke(target: Any?): Any? = when (kind) {
        0 -> {
            // Scroller attributes; flinging is disabled in pager mode
            val ctx = target as ViewAttrScope
            val pagingMode = flag
            // (1 or 0) xor 1 inverts the flag: pager mode true gives flingEnable 0, and false
            // gives 1.
            ctx.setProp("flingEnable", (if (pagingMode) 1 else 0) xor 1)
            ctx.setFlag("isComposePager", if (pagingMode) 1 else 0)
            val dir = value as ScrollDirection
            ctx.setFlag("dynamicSyncScrollDisable", 1)
            // Vertical lays children out as a column; any other direction gives a row.
            ctx.flexDirection(if (dir == ScrollDirection.Vertical) FlexDirection.COLUMN else FlexDirection.ROW)
            ctx.setProp("showScrollerIndicator", 0)
            Unit
        }
        1 -> {
            val node = target as ScrollOffset
            val holder = value as ScrollerState
            // Raw offsets are scaled by the holder's density before use.
            val scrollDims = ScrollOffsets.scale(node, holder.density())
            val playAutomatically = flag
            // flag picks the axis: true takes offsetY and false takes offsetX. toInt truncates
            // toward zero, so 12.9 becomes 12.
            val totalScrollLength = (if (playAutomatically) scrollDims.offsetY else scrollDims.offsetX).toInt()
            holder.updateOffset(totalScrollLength)
            // scrollingState mirrors whether the scroll view is being dragged. It is false when
            // there is no scroll view.
            val totalPages = holder.scrollView?.dragging ?: false
            holder.scrollingState.value = totalPages
            Unit
        }
        2 -> {
            val ctx = target as GraphicsScope
            var isTranslucent = false
            // When flag is true, the stored lambda is never called and the target is set
            // non-translucent.
            if (!flag) {
                isTranslucent = (value as () -> Boolean).invoke()
            }
            ctx.setTranslucent(isTranslucent)
            Unit
        }
        3 -> {
            // Appends one byte, percent-encoded unless it may stay as it is
            val codeUnit = (target as Byte)
            val charCode = codeUnit.toInt()
            val chars = value as StringBuilder
            if (!UrlEncoding.safeBytes.contains(codeUnit) && !UrlEncoding.extraSafeBytes.contains(codeUnit)) {
                // Space (32) becomes '+' only when flag is set, as in form encoding. Otherwise it
                // is percent-encoded like any other byte outside both safe sets.
                if (flag && charCode == 32) {
                    chars.append('+')
                } else {
                    chars.append(UrlEncoding.percentEncode(codeUnit))
                }
            } else {
                // A byte in either safe set is appended as the character with the same numeric
                // code.
                chars.append(charCode.toChar())
            }
            Unit
        }
        else -> {
            val scope = target as SemanticsScope
            // The label comes from the BindingHolder in value, and the selected state comes from
            // flag.
            SemanticsKeys.setLabel(scope, (value as BindingHolder).label)
            SemanticsKeys.setSelected(scope, flag)
            Unit
        }
    }
}
