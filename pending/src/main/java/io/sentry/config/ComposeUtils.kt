/*
 * Collects standalone helpers on an abstract Callback base. They cover packed-float and
 * unsigned-long arithmetic, a raw duration encoding with its ISO-8601 parser, length-prefixed
 * Parcel field writers, HTTP header accessors, and view, text, image and file utilities, plus
 * several UI builders. The duration helpers share one encoding: a low bit of 0 means the rest of
 * the value is nanoseconds, and a low bit of 1 means milliseconds; U, u, v and i all produce or
 * combine that form. The Parcel writers must bracket each payload with e0 and f0, because f0
 * patches a length slot at a position e0 returned. Each UI builder opens a restart group, folds
 * change checks into a dirty mask, and skips when nothing changed. Otherwise it emits nodes in a
 * fixed order, then installs a restart block carrying its arguments.
 */
package io.sentry.config

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import android.widget.TextView
import app.layout.Arrangements
import arrange.BoxKit
import arrange.ColumnPolicies
import arrange.RowPolicies
import arrange.Sizing
import arrange.Spacing
import arrange.WeightElement
import badges.StatusBadgeRestart
import bounds.Quad
import cache.MemoryCache
import callback.Callback
import com.bribenex.presentation.auth.ChangeLoginPasswordStore
import composition.CompositionHelpers
import content.ContentBlock
import content.ContentBlocks
import controls.Controls
import decor.Backgrounds
import decor.NoExtras
import diagnostics.ClientConfig
import dialogs.DismissAction
import duration.DurationOps
import duration.TimeScale
import effectkey.FixedKey
import filters.ModifierCheck
import focus.FocusRequest
import focus.FocusTarget
import font.Slant
import font.Synthesis
import font.Weight
import fonts.FontQuery
import graphics.ColorKit
import graphics.ColorValues
import graphics.TextShadow
import http.HttpContent
import http.HttpMessage
import http.MediaKind
import i18n.Strings
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.InterruptedIOException
import java.math.BigInteger
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.nio.BufferUnderflowException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Collections
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import jsonread.JsonReader
import jsonwrite.JsonWriter
import kotlin.jvm.internal.Ref
import kotlin.math.roundToLong
import kotlin.reflect.KType
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import label.TextRenderer
import labels.LabelSemantics
import layout.BeyondBoundsLocals
import layout.NoticeCardRestart
import layout.PinLocals
import layout.TabSemantics
import lookup.ContextLookup
import nav.Navigator
import navigation.BackAction
import nodeops.NodeOperation
import nodeops.PasswordScreenRestart
import pages.PageContext
import pinning.BeyondBoundsState
import pinning.BeyondScope
import pinning.GroupRestart
import pinning.ItemRange
import pinning.PinnedItem
import pinning.PinnedList
import prefs.EditTransform
import render.ViewElement
import request.RequestBuilder
import roles.RoleValue
import runtime.ComposerHandle
import runtime.RuntimeCalls
import runtime.Sentinels
import runtime.Token
import runtime.WritableState
import screens.PasswordEffect
import screens.TextFieldRestart
import select.SelectTab
import semantics.SemanticsKit
import serial.DecoderBase
import shapes.Shapes
import shared.TopBar
import shared.UnitConversion
import snapshot.Snapshots
import state.PasswordState
import storage.StoreHandle
import style.Decoration
import style.ForegroundStyles
import style.Indent
import style.SolidForeground
import support.SupportKit
import tabs.TabItemRestart
import text.ParagraphDefaults
import text.ParagraphSpec
import text.SpanDefaults
import text.SpanSpec
import text.TextStyleSpec
import theme.LayoutLocals
import theme.Palette
import theme.ThemeLocals
import titles.TitleContent
import tree.DelegatingNode
import tree.NodeSetters
import tree.TailNode
import tree.TreeNode
import tree.TreeTraversal
import ui.Alignments
import ui.BaseModifier
import ui.UiModifier
import ui.UiNode
import unit.DensityScale
import unit.LayoutDir
import vector.NodeVector
import views.ImageAttrs
import views.PinDisposal
import widgets.ClickForward
import widgets.HeaderBar
import widgets.InsetColumnRestart
import widgets.Materializer
import widgets.NoticeStatus
import widgets.TabSpec
import window.Insets
import window.WidthClass

abstract class a_2 : Callback {

    abstract fun N(operation: NodeOperation)

    abstract fun O(request: FocusRequest)

    abstract fun R()

    abstract fun n()

    companion object {

        // Reinterprets the upper 32 bits of a packed pair as a float; B does the same for the
        // lower half. For 0x3F80000040000000, built from the bits of 1.0f shifted left 32 and
        // or-ed with the bits of 2.0f, A gives 1.0f and B gives 2.0f. The bits are copied, not
        // converted numerically, so NaN payloads and negative zero come through unchanged.
        @JvmStatic
        fun A(packed: Long): Float = Float.fromBits((packed shr 32).toInt())

        // Keeps only the low word before reinterpreting it, so the high float's bits never reach
        // the result.
        @JvmStatic
        fun B(packed: Long): Float = Float.fromBits((packed and 0xffffffffL).toInt())

        // Wraps a type as an invariant projection, the form of a plain type argument written
        // without in or out.
        @JvmStatic
        fun C(type: KType): KTypeProjection = KTypeProjection(KVariance.INVARIANT, type)

        // True only for an exact, case-sensitive match of one of the two codes; null and every
        // other string give false.
        @JvmStatic
        fun D(code: String?): Boolean = code == "A1060" || code == "A1062"

        @JvmStatic
        fun E(e: IOException): Boolean {
            // Classifies an I/O failure as true for a timeout, an unknown host, any
            // InterruptedIOException, or any IOException whose message is exactly "Canceled";
            // everything else is false. SocketTimeoutException already extends
            // InterruptedIOException, so the first test only short-circuits a case the later test
            // would accept anyway.
            if (e !is SocketTimeoutException && e !is UnknownHostException) {
                val message = e.message
                // The message comparison is case sensitive and a null message never matches, so
                // "canceled" or "Canceled by user" return false unless the exception type already
                // qualified.
                if ((message == null || !message.contentEquals("Canceled")) && e !is InterruptedIOException) {
                    return false
                }
            }
            return true
        }

        /** Keeps the first and last two characters and masks the rest with '*'. */
        @JvmStatic
        fun F(value: String): String {
            // Whitespace is trimmed before measuring, so surrounding spaces never reach the output
            // and an input of only spaces returns an empty string.
            val trimmed = value.trim()
            if (trimmed.isEmpty()) {
                return ""
            }
            // At four characters or fewer, every character is masked, because keeping two at each
            // end would show the whole value: "abcd" becomes "****" and "ab" becomes "**".
            if (trimmed.length <= 4) {
                return "*".repeat(trimmed.length)
            }
            // Longer values keep their ends. "abcdefg" has 7 characters, so 3 are hidden and the
            // result is "ab***fg". The output length always equals the trimmed length.
            val hidden = trimmed.length - 4
            return trimmed.take(2) + "*".repeat(hidden) + trimmed.takeLast(2)
        }

        @JvmStatic
        fun G(alpha: Float, color: Long): Long {
            // Multiplies the colour's own alpha by the factor instead of replacing it: a colour at
            // alpha 0.8 with factor 0.5 ends at 0.4. A factor of 1 or more, or NaN, returns the
            // colour unchanged, so this path can only lower the alpha.
            if (!alpha.isNaN() && !(alpha >= 1.0f)) {
                return ColorValues.copyAlpha(ColorValues.alpha(color) * alpha, color)
            }
            return color
        }

        /** Parses a long, saturating to the min/max value when a plain digit string has too many digits. */
        @JvmStatic
        fun H(value: String): Long {
            val length = value.length
            // A leading + or - is skipped when counting, so the 16-character threshold applies to
            // the digits alone.
            var index = if (length > 0 && "+-".contains(value[0])) 1 else 0
            // Only strings with more than 16 characters after the sign are scanned. Shorter ones
            // go straight to toLong, which throws NumberFormatException for anything that is not a
            // number.
            if (length - index > 16) {
                var firstSignificant = index
                var allDigits = true
                // Leading zeros move firstSignificant forward while they are contiguous. So
                // "-00012345678901234567", of length 21, ends with firstSignificant 4, which
                // leaves 17 significant digits. That is over 16, so the call returns
                // Long.MIN_VALUE without parsing.
                while (index < length) {
                    val c = value[index]
                    if (c == '0') {
                        if (firstSignificant == index) {
                            firstSignificant++
                        }
                    } else if (c !in '1'..'9') {
                        allDigits = false
                        break
                    }
                    index++
                }
                if (allDigits && length - firstSignificant > 16) {
                    if (value[0] == '-') {
                        return Long.MIN_VALUE
                    }
                    return Long.MAX_VALUE
                }
            }
            // A plus sign followed by a digit is stripped before parsing. A lone "+" or a plus
            // before a non-digit is passed unchanged, and toLong reports the error.
            if (value.startsWith("+") && length > 1) {
                val c = value[1]
                if (c in '0'..'9') {
                    return value.drop(1).toLong()
                }
            }
            return value.toLong()
        }

        @JvmStatic
        @Throws(IOException::class)
        fun I(stream: InputStream): ByteArray {
            // Copies the stream into memory in 1024-byte chunks until read returns -1. Only the
            // in-memory output is closed here; the input stream is left open and stays the
            // caller's to close. An IOException from read propagates, and the bytes gathered so
            // far are discarded with the buffer.
            return ByteArrayOutputStream().use { output ->
                val buffer = ByteArray(1024)
                var read = stream.read(buffer, 0, 1024)
                while (read != -1) {
                    output.write(buffer, 0, read)
                    read = stream.read(buffer, 0, 1024)
                }
                output.toByteArray()
            }
        }

        /** Fills every unspecified attribute of the style with its default. */
        @JvmStatic
        fun J(style: TextStyleSpec, direction: LayoutDir): TextStyleSpec {
            // Resolves span attributes one by one: each unset value, whether an unspecified
            // sentinel or a null, is replaced by its default, and each set value passes through
            // unchanged.
            val span = style.span
            val unspecifiedForeground = ForegroundStyles.unspecified
            var foreground = span.foreground
            // A solid foreground is built from the default colour only when that default is itself
            // specified; otherwise the unspecified foreground is kept as it is.
            if (foreground == unspecifiedForeground) {
                val unspecifiedColor = ColorValues.unspecified
                val defaultColor = SpanDefaults.color
                foreground = if (defaultColor != unspecifiedColor) SolidForeground(defaultColor) else unspecifiedForeground
            }
            val fontSizeValue = span.fontSize
            val fontSize = if (com.bumptech.glide.e.P(fontSizeValue)) SpanDefaults.fontSize else fontSizeValue
            val fontWeight = span.fontWeight ?: Weight.normal
            // A null font style becomes Slant(0), while a set one is rebuilt from its value.
            val fontStyle = Slant(span.fontStyle?.value ?: 0)
            // Nulls for synthesis, decoration and shadow fall back to all, none and none.
            val synthesis = span.synthesis ?: Synthesis.all
            val letterSpacingValue = span.letterSpacing
            val letterSpacing =
                if (com.bumptech.glide.e.P(letterSpacingValue)) SpanDefaults.letterSpacing else letterSpacingValue
            val backgroundValue = span.background
            // Background uses SpanDefaults.background only when the span's background equals
            // ColorValues.unspecified.
            val background = if (backgroundValue == ColorValues.unspecified) SpanDefaults.background else backgroundValue
            val decoration = span.decoration ?: Decoration.none
            val shadow = span.shadow ?: TextShadow.none
            val resolvedSpan = SpanSpec(
                foreground, fontSize, fontWeight, fontStyle, synthesis,
                letterSpacing, background, decoration, shadow,
            )
            val paragraph = style.paragraph
            val alignValue = paragraph.textAlign
            // Int.MIN_VALUE marks an unset alignment and is replaced by 5; every other alignment
            // value is kept.
            val textAlign = if (alignValue == Int.MIN_VALUE) 5 else alignValue
            val lineHeightValue = paragraph.lineHeight
            val lineHeight =
                if (com.bumptech.glide.e.P(lineHeightValue)) ParagraphDefaults.lineHeight else lineHeightValue
            val indent = paragraph.indent ?: Indent.none
            // The resolved paragraph is built from alignment, line height and indent alone, so
            // those three are its only fields set from the input.
            val resolvedParagraph = ParagraphSpec(textAlign, lineHeight, indent)
            return TextStyleSpec(resolvedSpan, resolvedParagraph)
        }

        @JvmStatic
        fun K(element: ViewElement, density: DensityScale, value: Float): Float {
            // Multiplies by the density's scale and divides by the page's metrics scale: density
            // scale 2, value 10 and page scale 4 give 5. The page lookup is cast to PageContext,
            // so an element outside such a page throws ClassCastException, and a page scale of 0
            // gives infinity or NaN.
            return density.scale() * value / (ContextLookup.pageOf(element) as PageContext).metrics.scale
        }

        /** Looks for an ancestor focus target and, if it has no own beyond-bounds state, lays out items beyond the visible bounds. */
        @JvmStatic
        fun L(target: FocusTarget, i: Int, block: (Any?) -> Any?): Any? {
            val root = target.node
            // The ancestor walk requires an attached node; an unattached target fails with
            // IllegalStateException before any state is read.
            if (!root.attached) {
                throw IllegalStateException("visitAncestors called on an unattached node")
            }
            // The search starts at the target's parent in its own chain, so the target is never
            // returned as its own ancestor.
            var current: UiNode? = root.parent
            var layoutNode: TreeNode? = TreeTraversal.requireTreeNode(target)
            var found: UiNode? = null
            outer@ while (true) {
                if (layoutNode == null) {
                    found = null
                    break
                }
                // The aggregate check on the chain head lets a whole layout node be passed over
                // when none of its chain nodes carry the 0x400 kind, without visiting each node.
                if (((layoutNode.chain.head as UiNode).aggregateKinds and 0x400) != 0) {
                    while (current != null) {
                        if ((current.kinds and 0x400) != 0) {
                            var node: UiNode? = current
                            var stack: NodeVector? = null
                            // Inside a matching node, delegates are searched depth first. A single
                            // matching delegate is followed directly with no stack use. Two or
                            // more are pushed onto a NodeVector, created on first need with room
                            // for 16, and then taken back one at a time.
                            while (node != null) {
                                if (node is FocusTarget) {
                                    found = node
                                    break@outer
                                }
                                if ((node.kinds and 0x400) != 0 && node is DelegatingNode) {
                                    var child: UiNode? = node.delegate
                                    var count = 0
                                    while (child != null) {
                                        if ((child.kinds and 0x400) != 0) {
                                            // When a second matching child appears, the first one,
                                            // still held in node, is moved onto the stack as well,
                                            // so no sibling is lost.
                                            if (++count == 1) {
                                                node = child
                                            } else {
                                                if (stack == null) {
                                                    stack = NodeVector(arrayOfNulls<UiNode>(16))
                                                }
                                                if (node != null) {
                                                    stack.add(node)
                                                    node = null
                                                }
                                                stack.add(child)
                                            }
                                        }
                                        child = child.child
                                    }
                                    if (count == 1) {
                                        // With exactly one matching child, the loop continues on
                                        // that child; with none or several, the next node comes
                                        // from the stack, and a null result ends this subtree.
                                        continue
                                    }
                                }
                                node = TreeTraversal.pop(stack)
                            }
                        }
                        current = current.parent
                    }
                }
                // Once a layout node's chain is exhausted, the walk moves to the parent layout
                // node and resumes from the tail of its chain. A parent with no chain leaves
                // current null, so only its parent's chain is searched after it.
                layoutNode = layoutNode.parentNode()
                if (layoutNode != null) {
                    val chain = layoutNode.chain
                    if (chain != null) {
                        current = chain.tail as TailNode
                        continue
                    }
                }
                current = null
            }
            var direction = 1
            var result: Any? = null
            val ancestor = found as FocusTarget?
            val key = BeyondBoundsLocals.key
            // The beyond-bounds layout runs only when the target owns its state: either there is
            // no focus ancestor, or the ancestor reads a different state object. When the ancestor
            // shares the same state, or the target has none, the result is null.
            if (ancestor == null || ancestor.read(key) as BeyondBoundsState? != target.read(key) as BeyondBoundsState?) {
                val state = target.read(key) as BeyondBoundsState?
                if (state != null) {
                    // Maps the incoming code: 1 and 2 are swapped, 3 to 6 pass through, and any
                    // other value throws. For example, i = 1 lays out with direction 2, and i = 7
                    // fails before any item is touched.
                    direction = when (i) {
                        5 -> 5
                        6 -> 6
                        3 -> 3
                        4 -> 4
                        1 -> 2
                        2 -> 1
                        else -> throw IllegalStateException("Unsupported direction for beyond bounds layout")
                    }
                    val info = state.info
                    // With no items, or none visible, the block runs once with the empty scope,
                    // and its result is returned without touching the registry.
                    if (info.count() > 0 && info.hasVisibleItems()) {
                        // The range starts at the last visible index when moving forward and at
                        // the first otherwise. With visible items 4..9 in the forward direction,
                        // the first range is 9..9.
                        val start = if (state.isForward(direction)) {
                            info.lastIndex()
                        } else {
                            info.firstIndex()
                        }
                        val ref = Ref.ObjectRef<ItemRange>()
                        val registry = state.registry
                        val first = ItemRange(start, start)
                        val intervals = registry.intervals as NodeVector
                        intervals.add(first)
                        ref.element = first
                        // Each pass widens the range by one item on the leading side and
                        // re-measures before calling the block, so every call sees one more item.
                        // Continuing the example, the ranges go 9..10, then 9..11, and so on,
                        // until the block returns non-null or hasMore says no more items remain.
                        while (result == null && state.hasMore(ref.element, direction)) {
                            val previous = ref.element
                            var low = previous.start
                            val forward = state.isForward(direction)
                            var high = previous.end
                            if (forward) {
                                high++
                            } else {
                                low--
                            }
                            val next = ItemRange(low, high)
                            // The widened range is added before the old one is removed, so the
                            // registry holds at least one range at every moment of the swap.
                            intervals.add(next)
                            intervals.remove(ref.element)
                            ref.element = next
                            info.remeasure()
                            result = block(BeyondScope(state, ref, direction))
                        }
                        // After the loop the last range is removed and a final re-measure runs, so
                        // the items laid out beyond bounds for the search do not stay in the
                        // registry.
                        intervals.remove(ref.element)
                        info.remeasure()
                        return result
                    }
                    return block(BeyondBoundsState.emptyScope)
                }
            }
            return null
        }

        @JvmStatic
        fun M(view: TextView, lineHeight: Int) {
            if (lineHeight < 0) {
                throw IllegalArgumentException()
            }
            // Applies the line height as extra spacing over the font's natural height from
            // getFontMetricsInt. A font height of 20 with a requested 28 adds 8 pixels per line,
            // and a request of 16 adds -4. The multiplier 1.0 leaves the base height unscaled.
            // When the heights are equal, the view's existing spacing is left untouched rather
            // than reset.
            val fontHeight = view.paint.getFontMetricsInt(null)
            if (lineHeight != fontHeight) {
                view.setLineSpacing((lineHeight - fontHeight).toFloat(), 1.0f)
            }
        }

        // Runs ModifierCheck(14) across the modifier. The builders below pass the result to
        // NodeSetters.constructor to pick their node factory.
        @JvmStatic
        fun P(modifier: UiModifier): Boolean = modifier.any(ModifierCheck(14))

        /** Sets an image source; inline data images are cached under a hash key. */
        @JvmStatic
        fun Q(view: ImageAttrs, src: String) {
            var source = src
            // The "dotNineImage" property is set to 0 on every call, before any source is applied.
            view.setProp("dotNineImage", 0)
            // Only sources starting with "data:image" are rewritten; anything else, such as a path
            // or URL, is set exactly as given.
            if (source.startsWith("data:image")) {
                // A source that already carries the "data:image_Md5_" prefix is taken as a cache
                // key and set directly, so calling Q again with the key does not wrap it twice.
                if (!source.startsWith("data:image_Md5_")) {
                    // The key suffix is the string's hashCode written as a signed decimal integer,
                    // not a digest, while the full data string is what gets cached under it.
                    val key = "data:image_Md5_" + source.hashCode()
                    val page = ContextLookup.pageOf(view) as PageContext
                    // The data is stored only when the page cache lacks the key, and then in both
                    // the page cache and the "KRMemoryCacheModule" memory cache. The view always
                    // receives the short key rather than the inline data.
                    if (page.imageCache.get(key) == null) {
                        val owner = ContextLookup.pageOf(view) as PageContext
                        owner.imageCache.put(key, source)
                        (owner.module("KRMemoryCacheModule") as MemoryCache).put(key, source)
                    }
                    source = key
                }
                view.setProp("src", source)
                return
            }
            view.setProp("src", source)
        }

        @JvmStatic
        fun S(service: ExecutorService, runnable: Runnable) {
            // Because get() waits on the calling thread, calling S from one of the service's own
            // worker threads can wait on itself when no other worker is free to run the task.
            try {
                // Blocks until the task finishes. A task failure is dropped, and an interruption
                // keeps the thread's interrupt status set.
                service.submit(runnable).get()
            } catch (e: InterruptedException) {
                Thread.currentThread().interrupt()
            } catch (e: Throwable) {
            }
        }

        /** Returns the tag between "[KLog][" and "]:", or an empty string. */
        @JvmStatic
        fun T(message: String): String {
            System.currentTimeMillis()
            // Takes the first "[KLog][" marker, matched case sensitively. The 7 added next is that
            // marker's length, so start lands on the tag's first character.
            var start = message.indexOf("[KLog][", 0, false)
            if (start != -1) {
                start += 7
                // The closing "]:" is searched only after the tag start. "[KLog][Net]: ok" gives
                // "Net" and "[KLog][]: ok" gives an empty tag. A message lacking either marker
                // also returns an empty string.
                val end = message.indexOf("]:", start, false)
                if (end != -1) {
                    return message.substring(start, end)
                }
            }
            return ""
        }

        /** Raw duration value: nanoseconds shifted left by one, or milliseconds shifted with the low bit set when out of range. */
        @JvmStatic
        fun U(value: Long, unit: TimeScale): Long {
            val nanoseconds = TimeScale.NANOSECONDS
            val sourceTimeUnit = unit.timeUnit
            val nanosTimeUnit = nanoseconds.timeUnit
            // Converts the largest nanosecond magnitude the nanosecond form holds into the source
            // unit, so the range test runs in that unit without overflow. TimeUnit.convert
            // truncates toward zero here.
            val maxInUnit = sourceTimeUnit.convert(4611686018426999999L, nanosTimeUnit)
            if (-maxInUnit <= value && value <= maxInUnit) {
                // In range, the value is converted to nanoseconds and shifted left, leaving the
                // low bit 0. For example, 3 seconds become 3,000,000,000 ns, stored as
                // 6,000,000,000.
                return nanosTimeUnit.convert(value, sourceTimeUnit) shl 1
            }
            // Out-of-range values fall back to milliseconds, clamped to the largest magnitude the
            // shifted form can carry, and u sets the low bit to mark that unit.
            return u(
                UnitConversion.convertLong(value, unit, TimeScale.MILLISECONDS)
                    .coerceIn(-4611686018427387903L, 4611686018427387903L),
            )
        }

        /** Converts the value, read as unsigned, to a double. */
        @JvmStatic
        fun V(value: Long): Double = (value ushr 11).toDouble() * 2048 + (value and 0x7ffL).toDouble()

        /** Formats the value, read as unsigned, in the given radix. */
        @JvmStatic
        fun W(radix: Int, value: Long): String {
            // Non-negative values format the same signed or unsigned, so they use the signed
            // formatter directly.
            if (value >= 0L) {
                return value.toString(radix)
            }
            val divisor = radix.toLong()
            // For negative inputs read as unsigned, halving with ushr keeps the dividend positive.
            // Dividing by the radix and doubling gives a quotient that is exact or one too low,
            // which the remainder check corrects. With radix 10 and value -1 (2^64 - 1), the
            // quotient starts at 1844674407370955160 with remainder 15, then becomes
            // 1844674407370955161 with remainder 5.
            var quotient = (value ushr 1) / divisor shl 1
            var remainder = value - quotient * divisor
            if (remainder >= divisor) {
                remainder -= divisor
                quotient += 1L
            }
            // The corrected remainder is below the radix, so it is a single digit appended to the
            // quotient's digits; the example yields "18446744073709551615".
            val head = quotient.toString(radix)
            val tail = remainder.toString(radix)
            return head + tail
        }

        @JvmStatic
        fun X(parcel: Parcel, id: Int, bundle: Bundle?) {
            // Writes a Bundle as a length-prefixed field. A null bundle writes nothing, not even
            // the header, so the field id never appears in the parcel.
            if (bundle == null) {
                return
            }
            val start = e0(parcel, id)
            parcel.writeBundle(bundle)
            f0(parcel, start)
        }

        @JvmStatic
        fun Y(parcel: Parcel, id: Int, bytes: ByteArray?) {
            // Same bracketing for a byte array: header and length slot from e0, payload, then f0
            // patches the length; a null array writes nothing.
            if (bytes == null) {
                return
            }
            val start = e0(parcel, id)
            parcel.writeByteArray(bytes)
            f0(parcel, start)
        }

        @JvmStatic
        fun Z(parcel: Parcel, id: Int, parcelable: Parcelable?, flags: Int) {
            // The object writes itself with the given flags between e0 and f0, so its byte count
            // ends up in the field's length slot; a null object writes nothing.
            if (parcelable == null) {
                return
            }
            val start = e0(parcel, id)
            parcelable.writeToParcel(parcel, flags)
            f0(parcel, start)
        }

        @JvmStatic
        fun a(
            modifier: UiModifier,
            list: List<*>,
            status: NoticeStatus,
            expanded: Boolean,
            extras: NoExtras,
            composer: ComposerHandle,
            changed: Int,
        ) {
            var expandedValue = expanded
            // Opens the notice card's restart group and builds its dirty mask. The list and status
            // slots come from change checks, while the remaining slots are forced on with 0x30 and
            // 0x1b6000. The body is skipped only when the mask, taken under 0x92493, equals 599186
            // and the composer reports skipping.
            composer.startRestartGroup(-2135250279)
            val dirty = changed or 0x30 or (if (composer.changedInstance(list)) 256 else 128) or
                (if (composer.changedInt(status.ordinal)) 2048 else 1024) or 0x1b6000
            val extrasValue: NoExtras
            if ((0x92493 and dirty) == 599186 && composer.isSkipping()) {
                composer.skipToGroupEnd()
                extrasValue = extras
            } else {
                extrasValue = NoExtras.value
                val palette = composer.consume(ThemeLocals.palette) as Palette
                // The card fills the width on the palette surface colour with rounded corners of
                // 8, is padded with 16 and 12, and spaces its children 8 apart.
                val filled = Sizing.fillWidth(modifier, 1.0f)
                val surface = ColorKit.color(palette.surface)
                val gap = 8f
                val padded = Spacing.padding(Backgrounds.background(filled, surface, Shapes.rounded(gap)), 16f, 12f)
                val columnArrangement = Arrangements.spacedBy(gap)
                composer.startReplaceGroup(290865577)
                val start = Alignments.start
                val columnPolicy = ColumnPolicies.column(columnArrangement, start, composer, 6)
                composer.startReplaceGroup(438690259)
                val columnKey = composer.compoundKeyHash
                val columnLocals = composer.currentLocalMap()
                val columnModifier = Materializer.materialize(composer, padded)
                // Every node below is emitted in the same order: pick a factory, start a reusable
                // node, then create it when inserting or reuse the existing one otherwise. After
                // that come the measure policy, the locals, the key hash and finally the modifier.
                // Changing this order or skipping a step leaves the node out of step with the
                // composer's slots.
                val check = P(columnModifier)
                val constructor = NodeSetters.constructor
                val columnFactory = constructor.invoke(check) as () -> Any?
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(columnFactory)
                } else {
                    composer.useNode()
                }
                val measurePolicy = NodeSetters.measurePolicy
                RuntimeCalls.applyUpdate(measurePolicy, columnPolicy, composer)
                val localMap = NodeSetters.localMap
                RuntimeCalls.applyUpdate(localMap, columnLocals, composer)
                val keyHash = NodeSetters.compositeKeyHash
                // The key hash is applied when inserting or when the remembered value differs from
                // the current compound key, so recompositions with an unchanged key do not reapply
                // it.
                if (composer.inserting || composer.rememberedValue() != columnKey) {
                    CompositionHelpers.applyKeyHash(columnKey, composer, columnKey, keyHash)
                }
                val modifierSetter = NodeSetters.modifier
                RuntimeCalls.applyUpdate(modifierSetter, columnModifier, composer)
                val rowModifier = Sizing.fillWidth(BaseModifier.empty, 1.0f)
                val rowArrangement = Arrangements.spacedBy(gap)
                composer.startReplaceGroup(-493267119)
                // Inside the card, a full-width row aligned to the top holds the status badge and
                // then the column of text lines, again spaced 8 apart.
                val rowPolicy = RowPolicies.row(rowArrangement, Alignments.top, composer, 6)
                composer.startReplaceGroup(438690259)
                val rowKey = composer.compoundKeyHash
                val rowLocals = composer.currentLocalMap()
                val rowMaterialized = Materializer.materialize(composer, rowModifier)
                val rowFactory = androidx.datastore.preferences.protobuf.n_2.e(rowMaterialized, constructor) as () -> Any?
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(rowFactory)
                } else {
                    composer.useNode()
                }
                RuntimeCalls.applyUpdate(measurePolicy, rowPolicy, composer)
                RuntimeCalls.applyUpdate(localMap, rowLocals, composer)
                if (composer.inserting || composer.rememberedValue() != rowKey) {
                    CompositionHelpers.applyKeyHash(rowKey, composer, rowKey, keyHash)
                }
                RuntimeCalls.applyUpdate(modifierSetter, rowMaterialized, composer)
                composer.startReplaceGroup(798914074)
                // The badge gets its change flag shifted out of this mask. A changed status sets
                // 2048 here, and (2048 shr 9) and 0xe is 4, the changed value h reads in its low
                // bits; an unchanged status gives 1024, which maps to 2.
                h(status, composer, (dirty shr 9) and 0xe)
                composer.endReplaceGroup(false)
                if (!(1.0f > 0.0)) {
                    val message = androidx.datastore.preferences.protobuf.n_2.i(
                        "invalid weight ", 1.0f,
                        "; must be greater than zero",
                    )
                    throw IllegalArgumentException(message.toString())
                }
                // The lines column takes weight 1 within the row, with its children spaced 4 apart
                // and aligned to the start.
                val weighted = WeightElement(if (!(1.0f > Float.MAX_VALUE)) 1.0f else Float.MAX_VALUE, true)
                val linesArrangement = Arrangements.spacedBy(4f)
                composer.startReplaceGroup(290865577)
                val linesPolicy = ColumnPolicies.column(linesArrangement, start, composer, 6)
                composer.startReplaceGroup(438690259)
                val linesKey = composer.compoundKeyHash
                val linesLocals = composer.currentLocalMap()
                val linesModifier = Materializer.materialize(composer, weighted)
                val linesFactory = androidx.datastore.preferences.protobuf.n_2.e(linesModifier, constructor) as () -> Any?
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(linesFactory)
                } else {
                    composer.useNode()
                }
                RuntimeCalls.applyUpdate(measurePolicy, linesPolicy, composer)
                RuntimeCalls.applyUpdate(localMap, linesLocals, composer)
                if (composer.inserting || composer.rememberedValue() != linesKey) {
                    CompositionHelpers.applyKeyHash(linesKey, composer, linesKey, keyHash)
                }
                RuntimeCalls.applyUpdate(modifierSetter, linesModifier, composer)
                composer.startReplaceGroup(-852529384)
                composer.endReplaceGroup(false)
                composer.startReplaceGroup(-852522862)
                // Each list entry is cast to String and drawn in the palette's primary colour. A
                // non-String entry throws ClassCastException, and an empty list leaves the column
                // with no children.
                for (line in list) {
                    TextRenderer.text(
                        line as String, null, ColorKit.color(palette.primary), com.bumptech.glide.e.O(14), null, null,
                        0L, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131058,
                    )
                }
                // After a full composition, the restart block is handed true for expanded and
                // NoExtras.value for extras; a skipped pass hands back the extras it received.
                expandedValue = true
                androidx.datastore.preferences.protobuf.n_2.w(composer, false, true, false, false)
                // The end calls close the replace groups and nodes opened above, innermost first,
                // and their count must match the start calls exactly.
                composer.startReplaceGroup(798932770)
                composer.endReplaceGroup(false)
                composer.endReplaceGroup(true)
                composer.endReplaceGroup(false)
                composer.endReplaceGroup(false)
                composer.startReplaceGroup(-2105577718)
                composer.endReplaceGroup(false)
                composer.endReplaceGroup(true)
                composer.endReplaceGroup(false)
                composer.endReplaceGroup(false)
            }
            // When the composer returns a scope, its block is set to re-run the card with the
            // captured modifier, list, status and flags.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = NoticeCardRestart(modifier, list, status, expandedValue, extrasValue, changed)
            }
        }

        @JvmStatic
        fun a0(parcel: Parcel, id: Int, value: String?) {
            // Writes a string as a length-prefixed field; null writes nothing, so the id is absent
            // from the parcel.
            if (value == null) {
                return
            }
            val start = e0(parcel, id)
            parcel.writeString(value)
            f0(parcel, start)
        }

        @JvmStatic
        fun b(modifier: UiModifier, content: ContentBlock, composer: ComposerHandle, changed: Int, defaults: Int) {
            var current = modifier
            composer.startRestartGroup(-150385877)
            // Bit 1 of defaults means the caller omitted the modifier: its slot is forced to 6 and
            // the modifier is replaced by BaseModifier.empty below. Otherwise, unless the caller
            // already filled the slot, a change check sets 4 for changed or 2 for unchanged.
            val modifierDefault = defaults and 1
            val dirty = if (modifierDefault != 0) {
                changed or 6
            } else if ((changed and 6) == 0) {
                (if (composer.changed(current)) 4 else 2) or changed
            } else {
                changed
            }
            // A skip needs 18 under mask 0x13, which pairs the modifier's unchanged flag 2 with
            // bit 16 from the caller's changed value; content has no slot of its own here.
            if ((dirty and 0x13) == 18 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val empty = BaseModifier.empty
                if (modifierDefault != 0) {
                    current = empty
                }
                // The bottom window inset is read before the column is built and is used only
                // after the content, for a trailing spacer.
                val bottom = (composer.consume(LayoutLocals.insets) as Insets).bottom
                val filled = Sizing.fillWidth(current, 1.0f)
                composer.startReplaceGroup(290865577)
                val columnPolicy = ColumnPolicies.column(Arrangements.top, Alignments.start, composer, 0)
                composer.startReplaceGroup(438690259)
                val columnKey = composer.compoundKeyHash
                val columnLocals = composer.currentLocalMap()
                val columnModifier = Materializer.materialize(composer, filled)
                val check = P(columnModifier)
                val factory = NodeSetters.constructor.invoke(check) as () -> Any?
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                RuntimeCalls.applyUpdate(NodeSetters.measurePolicy, columnPolicy, composer)
                RuntimeCalls.applyUpdate(NodeSetters.localMap, columnLocals, composer)
                val keyHash = NodeSetters.compositeKeyHash
                if (composer.inserting || composer.rememberedValue() != columnKey) {
                    CompositionHelpers.applyKeyHash(columnKey, composer, columnKey, keyHash)
                }
                RuntimeCalls.applyUpdate(NodeSetters.modifier, columnModifier, composer)
                // Content renders inside the full-width column first, so the inset spacer, added
                // only when the inset is above 0, is always the column's last child.
                content.render(composer, 6)
                composer.startReplaceGroup(171458799)
                if (bottom > 0) {
                    Spacing.spacer(composer, Sizing.height(empty, bottom.toFloat()))
                }
                androidx.datastore.preferences.protobuf.n_2.w(composer, false, true, false, false)
            }
            val finalModifier = current
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // The restart captures the resolved modifier, so after a defaulted call it re-runs
                // with BaseModifier.empty and the original defaults bits.
                scope.block = InsetColumnRestart(finalModifier, content, changed, defaults, 0)
            }
        }

        @JvmStatic
        fun b0(parcel: Parcel, id: Int, parcelables: Array<Parcelable?>?, flags: Int) {
            if (parcelables == null) {
                return
            }
            // Writes the element count, then for each element either 0 for a null or a
            // length-prefixed body, all inside one outer field bracketed by e0 and f0.
            val start = e0(parcel, id)
            val length = parcelables.size
            parcel.writeInt(length)
            for (index in 0 until length) {
                val parcelable = parcelables[index]
                if (parcelable == null) {
                    parcel.writeInt(0)
                } else {
                    // A 1 is written as a placeholder, then overwritten with the element's byte
                    // length once it is known. An element that writes 24 bytes leaves 24 in that
                    // slot, and the cursor returns to the end of its data.
                    val sizePosition = parcel.dataPosition()
                    parcel.writeInt(1)
                    val dataStart = parcel.dataPosition()
                    parcelable.writeToParcel(parcel, flags)
                    val dataEnd = parcel.dataPosition()
                    parcel.setDataPosition(sizePosition)
                    parcel.writeInt(dataEnd - dataStart)
                    parcel.setDataPosition(dataEnd)
                }
            }
            f0(parcel, start)
        }

        @JvmStatic
        fun c(store: ChangeLoginPasswordStore, navigator: Navigator, composer: ComposerHandle, changed: Int) {
            composer.startRestartGroup(641419727)
            // The store is checked by instance (4 or 2) and the navigator by equality (32 or 16).
            // The body is skipped only when both are unchanged, giving 18 under mask 0x13, and the
            // composer is skipping.
            val dirty = changed or (if (composer.changedInstance(store)) 4 else 2) or
                (if (composer.changed(navigator)) 32 else 16)
            if ((dirty and 0x13) == 18 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                // The collected uiState is read twice below: by the header's TitleContent and for
                // the toast at the end.
                val uiState = RuntimeCalls.collectState(store.uiState, composer)
                composer.startReplaceGroup(1849434622)
                // The error holder is remembered without a key, so it is created once, starts at
                // null and survives recompositions. The effect, the error dialog and its dismiss
                // action all share this one instance.
                var remembered = composer.rememberedValue()
                val empty = Sentinels.empty
                if (remembered == empty) {
                    remembered = RuntimeCalls.mutableValueOf(null, Token.policy)
                    composer.updateRememberedValue(remembered)
                }
                val errorState = remembered as WritableState
                composer.endReplaceGroup(false)
                val effectKey = FixedKey.instance
                composer.startReplaceGroup(-1633490746)
                val storeChanged = composer.changedInstance(store)
                var effect = composer.rememberedValue()
                // The effect is rebuilt only when the store instance changes, and it is always
                // launched under the same FixedKey.instance.
                if (storeChanged || effect == empty) {
                    effect = PasswordEffect(store, errorState, null)
                    composer.updateRememberedValue(effect)
                }
                val effectBlock = effect as (Any?, Any?) -> Any?
                composer.endReplaceGroup(false)
                RuntimeCalls.runEffect(effectBlock, effectKey, composer)
                val palette = composer.consume(ThemeLocals.palette) as Palette
                val base = BaseModifier.empty
                // The outer box fills the screen on the palette background, and screen insets are
                // added through Controls.screenInsets before it is materialized.
                val screenModifier = Controls.screenInsets(
                    composer,
                    Backgrounds.background(Sizing.fillSize(base), ColorKit.color(palette.background), ColorKit.rectangle),
                )
                composer.startReplaceGroup(267849232)
                val boxPolicy = BoxKit.boxPolicy(Alignments.topStart, false)
                composer.startReplaceGroup(438690259)
                val boxKey = composer.compoundKeyHash
                val boxLocals = composer.currentLocalMap()
                val boxModifier = Materializer.materialize(composer, screenModifier)
                val check = P(boxModifier)
                val constructor = NodeSetters.constructor
                val boxFactory = constructor.invoke(check) as () -> Any?
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(boxFactory)
                } else {
                    composer.useNode()
                }
                val measurePolicy = NodeSetters.measurePolicy
                RuntimeCalls.applyUpdate(measurePolicy, boxPolicy, composer)
                val localMap = NodeSetters.localMap
                RuntimeCalls.applyUpdate(localMap, boxLocals, composer)
                val keyHash = NodeSetters.compositeKeyHash
                if (composer.inserting || composer.rememberedValue() != boxKey) {
                    CompositionHelpers.applyKeyHash(boxKey, composer, boxKey, keyHash)
                }
                val modifierSetter = NodeSetters.modifier
                RuntimeCalls.applyUpdate(modifierSetter, boxModifier, composer)
                val columnModifier = Sizing.fillSize(base)
                composer.startReplaceGroup(290865577)
                val columnPolicy = ColumnPolicies.column(Arrangements.top, Alignments.start, composer, 0)
                composer.startReplaceGroup(438690259)
                val columnKey = composer.compoundKeyHash
                val columnLocals = composer.currentLocalMap()
                val columnMaterialized = Materializer.materialize(composer, columnModifier)
                val columnFactory =
                    androidx.datastore.preferences.protobuf.n_2.e(columnMaterialized, constructor) as () -> Any?
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(columnFactory)
                } else {
                    composer.useNode()
                }
                RuntimeCalls.applyUpdate(measurePolicy, columnPolicy, composer)
                RuntimeCalls.applyUpdate(localMap, columnLocals, composer)
                if (composer.inserting || composer.rememberedValue() != columnKey) {
                    CompositionHelpers.applyKeyHash(columnKey, composer, columnKey, keyHash)
                }
                RuntimeCalls.applyUpdate(modifierSetter, columnMaterialized, composer)
                val title = Strings.get("auth.changePassword.title")
                composer.startReplaceGroup(5004770)
                // (dirty and 0x70) == 32 holds when the navigator compared as changed, and that
                // rebuilds the remembered back action; otherwise the earlier BackAction is reused.
                val navigatorChanged = (dirty and 0x70) == 32
                var back = composer.rememberedValue()
                if (navigatorChanged || back == empty) {
                    back = BackAction(navigator, 4)
                    composer.updateRememberedValue(back)
                }
                val onBack = back as () -> Any?
                composer.endReplaceGroup(false)
                // The top bar shows the localized change-password title and the remembered back
                // action; the header below renders TitleContent built from the palette, store and
                // collected state.
                TopBar.render(title, onBack, null, composer, 0, 4)
                HeaderBar.render(
                    null, null,
                    ContentBlocks.create(-233203551, TitleContent(palette, store, uiState, 2), composer),
                    composer, 384, 3,
                )
                CompositionHelpers.closeGroups(composer, true, false, false)
                val overlayWidth = Sizing.fillWidth(base, 1.0f)
                // The overlay box spans the width, is aligned to the bottom centre of the outer
                // box with 64 of bottom padding, and hosts the error dialog.
                val overlayModifier = Spacing.paddingEdges(
                    androidx.datastore.preferences.protobuf.n_2.q(Alignments.bottomCenter, overlayWidth),
                    0.0f, 0.0f, 0.0f, 64f, 7,
                )
                val overlayPolicy = androidx.datastore.preferences.protobuf.n_2.c(
                    composer, 267849232, Alignments.center, false, 438690259,
                )
                val overlayKey = composer.compoundKeyHash
                val overlayLocals = composer.currentLocalMap()
                val overlayMaterialized = Materializer.materialize(composer, overlayModifier)
                val overlayFactory =
                    androidx.datastore.preferences.protobuf.n_2.e(overlayMaterialized, constructor) as () -> Any?
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(overlayFactory)
                } else {
                    composer.useNode()
                }
                RuntimeCalls.applyUpdate(measurePolicy, overlayPolicy, composer)
                RuntimeCalls.applyUpdate(localMap, overlayLocals, composer)
                if (composer.inserting || composer.rememberedValue() != overlayKey) {
                    CompositionHelpers.applyKeyHash(overlayKey, composer, overlayKey, keyHash)
                }
                RuntimeCalls.applyUpdate(modifierSetter, overlayMaterialized, composer)
                // The dialog shows the remembered error string. DismissAction is built from
                // errorState alone, and that holder is itself remembered, so the action needs no
                // key and is created once.
                val error = errorState.value as String?
                composer.startReplaceGroup(5004770)
                var dismiss = composer.rememberedValue()
                if (dismiss == empty) {
                    dismiss = DismissAction(errorState, 9)
                    composer.updateRememberedValue(dismiss)
                }
                val onDismiss = dismiss as () -> Any?
                composer.endReplaceGroup(false)
                Controls.errorDialog(error, onDismiss, null, composer, 48, 4)
                composer.endReplaceGroup(true)
                composer.endReplaceGroup(false)
                composer.endReplaceGroup(false)
                // The toast comes from the collected state cast to PasswordState; any other state
                // type throws ClassCastException.
                com.bumptech.glide.e.i((uiState.value as PasswordState).toast, null, composer, 0)
                CompositionHelpers.closeGroups(composer, true, false, false)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // The restart block re-runs the screen with the same store and navigator and the
                // caller's changed bits.
                scope.block = PasswordScreenRestart(changed, 11, store, navigator)
            }
        }

        @JvmStatic
        fun c0(parcel: Parcel, id: Int, list: List<*>?) {
            // Same layout as b0 for a list, but each element is cast to Parcelable and always
            // written with flags 0. A non-Parcelable element throws ClassCastException, and a null
            // list writes nothing.
            if (list == null) {
                return
            }
            val start = e0(parcel, id)
            val size = list.size
            parcel.writeInt(size)
            for (index in 0 until size) {
                val parcelable = list[index] as Parcelable?
                if (parcelable == null) {
                    parcel.writeInt(0)
                } else {
                    val sizePosition = parcel.dataPosition()
                    parcel.writeInt(1)
                    val dataStart = parcel.dataPosition()
                    parcelable.writeToParcel(parcel, 0)
                    val dataEnd = parcel.dataPosition()
                    parcel.setDataPosition(sizePosition)
                    parcel.writeInt(dataEnd - dataStart)
                    parcel.setDataPosition(dataEnd)
                }
            }
            f0(parcel, start)
        }

        @JvmStatic
        fun d(
            key: Any?,
            index: Int,
            pinnedItemList: PinnedList,
            content: ContentBlock,
            composer: ComposerHandle,
            changed: Int,
        ) {
            composer.startRestartGroup(1368766697)
            // The mask has four slots: key (4 or 2), index (32 or 16), list (256 or 128) and
            // content (2048 or 1024). A slot is checked only when the caller left its bits at
            // zero. Skipping needs all four unchanged, that is 2 + 16 + 128 + 1024 = 1170 under
            // mask 0x493.
            var dirty = if ((changed and 6) == 0) {
                (if (composer.changedInstance(key)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInt(index)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changedInstance(pinnedItemList)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changedInstance(content)) 2048 else 1024)
            }
            if ((dirty and 0x493) == 1170 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                composer.startReplaceGroup(-1633490746)
                // The PinnedItem is rebuilt when the key or the list changes, so its pins and
                // parent links always belong to one key and list pair.
                val inputsChanged = composer.changed(key) or composer.changed(pinnedItemList)
                var remembered = composer.rememberedValue()
                val empty = Sentinels.empty
                if (inputsChanged || remembered == empty) {
                    remembered = PinnedItem(key, pinnedItemList)
                    composer.updateRememberedValue(remembered)
                }
                val item = remembered as PinnedItem
                composer.endReplaceGroup(false)
                val indexState = item.indexState
                val pinnedHandle = item.pinnedHandle
                val parentState = item.parentState
                // The index is written on every full pass, since it can change while the key stays
                // the same, and the remembered item is not rebuilt for that.
                indexState.setInt(index)
                val parentLocal = PinLocals.parent
                var parent = composer.consume(parentLocal) as PinnedItem?
                val snapshot = Snapshots.current()
                val observer = snapshot?.readObserver()
                // Parent bookkeeping runs after Snapshots.makeCurrent, and restoreCurrent in the
                // finally block always undoes it, even when pin or release throws.
                val previous = Snapshots.makeCurrent(snapshot)
                try {
                    // Work happens only when the parent item changes. The new parent is stored,
                    // and if this item currently holds pins, the previously pinned parent is
                    // released before the new one is pinned, so this item keeps at most one parent
                    // pinned.
                    if (parent !== parentState.value as PinnedItem?) {
                        parentState.value = parent
                        if (item.pins.count() > 0) {
                            val pinned = pinnedHandle.value as PinnedItem?
                            if (pinned != null) {
                                pinned.release()
                            }
                            if (parent != null) {
                                parent.pin()
                            } else {
                                parent = null
                            }
                            pinnedHandle.value = parent
                        }
                    }
                } finally {
                    Snapshots.restoreCurrent(snapshot, previous, observer)
                }
                composer.startReplaceGroup(5004770)
                val itemChanged = composer.changed(item)
                var disposer = composer.rememberedValue()
                if (itemChanged || disposer == empty) {
                    disposer = PinDisposal(28, item)
                    composer.updateRememberedValue(disposer)
                }
                val onDispose = disposer as (Any?) -> Any?
                composer.endReplaceGroup(false)
                // A disposal action, rebuilt whenever the item changes, is tied to the item, so
                // PinDisposal runs for it when this group leaves the composition.
                RuntimeCalls.disposeWith(item, onDispose, composer)
                // Content runs with this item provided as the parent, so nested items find it
                // through PinLocals.parent. The flags passed on are the content slot shifted down
                // by 6 and masked to 0x70, plus 8: a changed content flag 2048 becomes 32.
                RuntimeCalls.provideLocal(parentLocal.provides(item), content, composer, ((dirty shr 6) and 0x70) or 8)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = GroupRestart(index, changed, 0, key, pinnedItemList, content)
            }
        }

        @JvmStatic
        fun d0(parcel: Parcel, id: Int, size: Int) {
            // Writes a header whose low 16 bits hold the field id and whose high 16 bits hold the
            // payload size, for payloads written inline. Id 3 with size 4 gives 0x00040003. The id
            // must fit in 16 bits, since a larger id would spill into the size half.
            parcel.writeInt(id or (size shl 16))
        }

        @JvmStatic
        fun e(
            list: List<*>,
            selected: Int,
            onSelect: (Int) -> Unit,
            modifier: UiModifier,
            composer: ComposerHandle,
            changed: Int,
        ) {
            composer.startRestartGroup(-158755258)
            // List, selection and onSelect get change slots (4 or 2, 32 or 16, 256 or 128), and
            // the modifier slot is forced on with 0xc00. The body is skipped when the value under
            // 0x493 is 1170 and the composer is skipping.
            var dirty = if ((changed and 6) == 0) {
                (if (composer.changedInstance(list)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInt(selected)) 32 else 16)
            }
            val dirtyAll = (if ((changed and 0x180) == 0) {
                dirty or (if (composer.changedInstance(onSelect)) 256 else 128)
            } else {
                dirty
            }) or 0xc00
            val finalModifier: UiModifier
            if ((dirtyAll and 0x493) == 1170 && composer.isSkipping()) {
                composer.skipToGroupEnd()
                finalModifier = modifier
            } else {
                val base = BaseModifier.empty
                val palette = composer.consume(ThemeLocals.palette) as Palette
                val filled = Sizing.fillWidth(base, 1.0f)
                val surface = ColorKit.color(palette.surface)
                val rectangle = ColorKit.rectangle
                // The bar fills the width on the surface colour with a rectangle shape, and its
                // column stacks the divider, the tab row and the inset spacer.
                val barModifier = Backgrounds.background(filled, surface, rectangle)
                composer.startReplaceGroup(290865577)
                val columnPolicy = ColumnPolicies.column(Arrangements.top, Alignments.start, composer, 0)
                composer.startReplaceGroup(438690259)
                val columnKey = composer.compoundKeyHash
                val columnLocals = composer.currentLocalMap()
                val columnModifier = Materializer.materialize(composer, barModifier)
                val check = P(columnModifier)
                val constructor = NodeSetters.constructor
                val columnFactory = constructor.invoke(check) as () -> Any?
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(columnFactory)
                } else {
                    composer.useNode()
                }
                val measurePolicy = NodeSetters.measurePolicy
                RuntimeCalls.applyUpdate(measurePolicy, columnPolicy, composer)
                val localMap = NodeSetters.localMap
                RuntimeCalls.applyUpdate(localMap, columnLocals, composer)
                val keyHash = NodeSetters.compositeKeyHash
                if (composer.inserting || composer.rememberedValue() != columnKey) {
                    CompositionHelpers.applyKeyHash(columnKey, composer, columnKey, keyHash)
                }
                val modifierSetter = NodeSetters.modifier
                RuntimeCalls.applyUpdate(modifierSetter, columnModifier, composer)
                // A full-width divider of height 1, in the palette's divider colour, sits at the
                // top of the bar.
                BoxKit.box(
                    Backgrounds.background(
                        Sizing.height(Sizing.fillWidth(base, 1.0f), 1f),
                        ColorKit.color(palette.divider),
                        rectangle,
                    ),
                    composer, 0,
                )
                // The tab row is 54 tall, padded by 3, and centres its tabs vertically.
                val rowModifier = Spacing.paddingAxes(Sizing.height(Sizing.fillWidth(base, 1.0f), 54f), 3f, 0.0f, 2)
                val centerVertically = Alignments.centerVertically
                composer.startReplaceGroup(-493267119)
                val rowPolicy = RowPolicies.row(Arrangements.start, centerVertically, composer, 48)
                composer.startReplaceGroup(438690259)
                val rowKey = composer.compoundKeyHash
                val rowLocals = composer.currentLocalMap()
                val rowMaterialized = Materializer.materialize(composer, rowModifier)
                val rowFactory = androidx.datastore.preferences.protobuf.n_2.e(rowMaterialized, constructor) as () -> Any?
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(rowFactory)
                } else {
                    composer.useNode()
                }
                RuntimeCalls.applyUpdate(measurePolicy, rowPolicy, composer)
                RuntimeCalls.applyUpdate(localMap, rowLocals, composer)
                if (composer.inserting || composer.rememberedValue() != rowKey) {
                    CompositionHelpers.applyKeyHash(rowKey, composer, rowKey, keyHash)
                }
                RuntimeCalls.applyUpdate(modifierSetter, rowMaterialized, composer)
                composer.startReplaceGroup(1789759040)
                // Each entry must be a TabSpec or a ClassCastException is thrown. Every tab gets
                // the same weight 1 and a height of 48, and is drawn by f with isSelected true
                // only at the selected index.
                list.forEachIndexed { index, entry ->
                    val tab = entry as TabSpec
                    val isSelected = index == selected
                    if (!(1.0f > 0.0)) {
                        val message = androidx.datastore.preferences.protobuf.n_2.i(
                            "invalid weight ", 1.0f,
                            "; must be greater than zero",
                        )
                        throw IllegalArgumentException(message.toString())
                    }
                    val tabModifier = Sizing.height(
                        WeightElement(if (!(1.0f > Float.MAX_VALUE)) 1.0f else Float.MAX_VALUE, true),
                        48f,
                    )
                    composer.startReplaceGroup(-1633490746)
                    // The click lambda is rebuilt when onSelect changed, which shows as (dirtyAll
                    // and 0x380) == 256, or when this tab's index changed. SelectTab captures the
                    // index and onSelect.
                    val clickChanged = ((dirtyAll and 0x380) == 256) or composer.changedInt(index)
                    var click = composer.rememberedValue()
                    if (clickChanged || click == Sentinels.empty) {
                        click = SelectTab(index, 5, onSelect)
                        composer.updateRememberedValue(click)
                    }
                    val onClick = click as () -> Any?
                    composer.endReplaceGroup(false)
                    f(tab, isSelected, tabModifier, onClick, composer, 0)
                }
                androidx.datastore.preferences.protobuf.n_2.w(composer, false, true, false, false)
                // After the row, a full-width spacer as tall as the bottom inset closes the bar;
                // the inset is read again here.
                Spacing.spacer(
                    composer,
                    Sizing.height(
                        Sizing.fillWidth(base, 1.0f),
                        (composer.consume(LayoutLocals.insets) as Insets).bottom.toFloat(),
                    ),
                )
                composer.endReplaceGroup(true)
                composer.endReplaceGroup(false)
                composer.endReplaceGroup(false)
                finalModifier = base
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = GroupRestart(selected, changed, 2, list, onSelect, finalModifier)
            }
        }

        /** Writes the field header with a size placeholder and returns the position where the data starts. */
        @JvmStatic
        fun e0(parcel: Parcel, id: Int): Int {
            // Setting the upper 16 bits to all ones, unlike d0's inline size, marks that a
            // separate length int follows; id 3 gives 0xFFFF0003.
            parcel.writeInt(id or 0xffff0000.toInt())
            parcel.writeInt(0)
            // The returned position sits just past the placeholder, which is exactly what f0 steps
            // back 4 bytes from.
            return parcel.dataPosition()
        }

        @JvmStatic
        fun f(
            tab: TabSpec,
            selected: Boolean,
            modifier: UiModifier,
            onClick: () -> Any?,
            composer: ComposerHandle,
            changed: Int,
        ) {
            composer.startRestartGroup(1584390982)
            // All four parameters are checked on every call: tab and modifier by equality,
            // selected as a boolean and onClick by instance. A value of 1170 under mask 0x493
            // means all four are unchanged, and only then can the body be skipped.
            val dirty = changed or (if (composer.changed(tab)) 4 else 2) or
                (if (composer.changedBoolean(selected)) 32 else 16) or
                (if (composer.changed(modifier)) 256 else 128) or
                (if (composer.changedInstance(onClick)) 2048 else 1024)
            if ((dirty and 0x493) == 1170 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val palette = composer.consume(ThemeLocals.palette) as Palette
                // A selected tab uses primary. An unselected one uses secondary on a light palette
                // and muted otherwise. The same colour feeds both the icon and the label.
                val color = if (selected) palette.primary else if (palette.isLight) palette.secondary else palette.muted
                val title = tab.title
                val role = RoleValue(4)
                composer.startReplaceGroup(5004770)
                // ClickForward is rebuilt only when onClick changed, which is (dirty and 0x1c00)
                // == 2048, so a stable onClick keeps the same click action across recompositions.
                val clickChanged = (dirty and 0x1c00) == 2048
                var click = composer.rememberedValue()
                val empty = Sentinels.empty
                if (clickChanged || click == empty) {
                    click = ClickForward(2, onClick)
                    composer.updateRememberedValue(click)
                }
                val clickAction = click as () -> Any?
                composer.endReplaceGroup(false)
                // The tab is made clickable with its title and RoleValue(4), and the modifier's
                // change flags are passed as (dirty shr 6) and 0xe.
                val clickable = Controls.tabClickable(modifier, false, title, role, clickAction, composer, (dirty shr 6) and 0xe, 1)
                composer.startReplaceGroup(-1633490746)
                // Semantics depend on both the tab and the selection, so the block is rebuilt when
                // either is flagged changed: 32 in the selected slot or 4 in the tab slot.
                val semanticsChanged = ((dirty and 0x70) == 32) or ((dirty and 0xe) == 4)
                var describe = composer.rememberedValue()
                if (semanticsChanged || describe == empty) {
                    describe = TabSemantics(tab, selected, 4)
                    composer.updateRememberedValue(describe)
                }
                val semanticsBlock = describe as (Any?) -> Any?
                composer.endReplaceGroup(false)
                val tabModifier = SemanticsKit.semantics(clickable, false, semanticsBlock)
                val boxPolicy = androidx.datastore.preferences.protobuf.n_2.c(
                    composer, 267849232, Alignments.center, false, 438690259,
                )
                val boxKey = composer.compoundKeyHash
                val boxLocals = composer.currentLocalMap()
                val boxModifier = Materializer.materialize(composer, tabModifier)
                val check = P(boxModifier)
                val constructor = NodeSetters.constructor
                val boxFactory = constructor.invoke(check) as () -> Any?
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(boxFactory)
                } else {
                    composer.useNode()
                }
                val measurePolicy = NodeSetters.measurePolicy
                RuntimeCalls.applyUpdate(measurePolicy, boxPolicy, composer)
                val localMap = NodeSetters.localMap
                RuntimeCalls.applyUpdate(localMap, boxLocals, composer)
                val keyHash = NodeSetters.compositeKeyHash
                if (composer.inserting || composer.rememberedValue() != boxKey) {
                    CompositionHelpers.applyKeyHash(boxKey, composer, boxKey, keyHash)
                }
                val modifierSetter = NodeSetters.modifier
                RuntimeCalls.applyUpdate(modifierSetter, boxModifier, composer)
                val centerHorizontally = Alignments.centerHorizontally
                val centered = Arrangements.center
                composer.startReplaceGroup(290865577)
                val base = BaseModifier.empty
                // Inside the centred box, a column stacks a 24 icon in the chosen colour, a spacer
                // 2 high and the title text, all centred horizontally and vertically.
                val columnPolicy = ColumnPolicies.column(centered, centerHorizontally, composer, 54)
                composer.startReplaceGroup(438690259)
                val columnKey = composer.compoundKeyHash
                val columnLocals = composer.currentLocalMap()
                val columnModifier = Materializer.materialize(composer, base)
                val columnFactory = androidx.datastore.preferences.protobuf.n_2.e(columnModifier, constructor) as () -> Any?
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(columnFactory)
                } else {
                    composer.useNode()
                }
                RuntimeCalls.applyUpdate(measurePolicy, columnPolicy, composer)
                RuntimeCalls.applyUpdate(localMap, columnLocals, composer)
                if (composer.inserting || composer.rememberedValue() != columnKey) {
                    CompositionHelpers.applyKeyHash(columnKey, composer, columnKey, keyHash)
                }
                RuntimeCalls.applyUpdate(modifierSetter, columnModifier, composer)
                val boxedColor: Long? = color
                Controls.icon(tab.icon, 24, boxedColor, null, null, 0, composer, 48, 56)
                Spacing.spacer(composer, Sizing.height(base, 2f))
                val textColor = ColorKit.color(color)
                val fontSize = com.bumptech.glide.e.O(10)
                TextRenderer.text(
                    tab.title, null, textColor, fontSize, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    composer, 3072, 0, 131058,
                )
                androidx.datastore.preferences.protobuf.n_2.w(composer, true, false, false, true)
                composer.endReplaceGroup(false)
                composer.endReplaceGroup(false)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = TabItemRestart(tab, selected, modifier, onClick, changed, 2)
            }
        }

        /** Goes back to the size placeholder written by [e0] and stores the data length. */
        @JvmStatic
        fun f0(parcel: Parcel, start: Int) {
            // The cursor is put back at the end afterward, so later fields follow this one. With
            // start 100 and end 140, the value 40 is written at offset 96.
            val end = parcel.dataPosition()
            parcel.setDataPosition(start - 4)
            parcel.writeInt(end - start)
            parcel.setDataPosition(end)
        }

        @JvmStatic
        fun g(
            value: String,
            onValueChange: (String) -> Unit,
            labelKey: String,
            placeholderKey: String?,
            composer: ComposerHandle,
            changed: Int,
        ) {
            composer.startRestartGroup(2039396981)
            // value (4 or 2), onValueChange (32 or 16) and placeholderKey (2048 or 1024) are
            // checked for changes; labelKey gets no slot in this mask.
            val dirty = changed or (if (composer.changed(value)) 4 else 2) or
                (if (composer.changedInstance(onValueChange)) 32 else 16) or
                (if (composer.changed(placeholderKey)) 2048 else 1024)
            if ((dirty and 0x493) == 1170 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val label = Strings.get(labelKey)
                // The label and placeholder are looked up through Strings.get on every full pass.
                // A null placeholderKey passes null, so the field shows no placeholder text.
                val placeholder = if (placeholderKey != null) Strings.get(placeholderKey) else null
                val base = BaseModifier.empty
                composer.startReplaceGroup(5004770)
                // The semantics block is keyed on the looked-up label text, so a different text
                // returned for the same key also rebuilds it.
                val labelChanged = composer.changed(label)
                var describe = composer.rememberedValue()
                if (labelChanged || describe == Sentinels.empty) {
                    describe = LabelSemantics(label, 1)
                    composer.updateRememberedValue(describe)
                }
                val semanticsBlock = describe as (Any?) -> Any?
                composer.endReplaceGroup(false)
                // Only the value and callback flags are forwarded, merged with the fixed 0x30000;
                // the field gets the label semantics on an empty base modifier.
                SupportKit.textField(
                    value, onValueChange, label, SemanticsKit.semantics(base, false, semanticsBlock), null, true,
                    placeholder, 0, 0, false, null, null, null, composer,
                    (dirty and 0xe) or 0x30000 or (dirty and 0x70), 0, 8080,
                )
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = TextFieldRestart(value, onValueChange, labelKey, placeholderKey, changed)
            }
        }

        @JvmStatic
        fun h(status: NoticeStatus, composer: ComposerHandle, changed: Int) {
            composer.startRestartGroup(1071968432)
            // Status is compared by ordinal. With an unchanged status the mask is 2, and (dirty
            // and 3) == 2 lets an already composed badge skip its body.
            val dirty = if ((changed and 6) == 0) {
                changed or (if (composer.changedInt(status.ordinal)) 4 else 2)
            } else {
                changed
            }
            if ((dirty and 3) == 2 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val palette = composer.consume(ThemeLocals.palette) as Palette
                val sized = Sizing.size(BaseModifier.empty, 20f)
                // Ordinals 0 and 3 share the secondary colour, 1 uses accent and 2 a fixed colour
                // constant. Any other ordinal throws NoWhenBranchMatchedException, so a new
                // NoticeStatus value needs its own branch here.
                val badgeColor = when (status.ordinal) {
                    0, 3 -> palette.secondary
                    1 -> palette.accent
                    2 -> 4294936576L
                    else -> throw NoWhenBranchMatchedException()
                }
                // The badge is a circle of size 20 with the status label centred inside it, in
                // semi-bold text of a fixed colour.
                val badgeModifier = Backgrounds.background(sized, ColorKit.color(badgeColor), Shapes.circle)
                val boxPolicy = androidx.datastore.preferences.protobuf.n_2.c(
                    composer, 267849232, Alignments.center, false, 438690259,
                )
                val boxKey = composer.compoundKeyHash
                val boxLocals = composer.currentLocalMap()
                val boxModifier = Materializer.materialize(composer, badgeModifier)
                val check = P(boxModifier)
                val factory = NodeSetters.constructor.invoke(check) as () -> Any?
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                RuntimeCalls.applyUpdate(NodeSetters.measurePolicy, boxPolicy, composer)
                RuntimeCalls.applyUpdate(NodeSetters.localMap, boxLocals, composer)
                val keyHash = NodeSetters.compositeKeyHash
                if (composer.inserting || composer.rememberedValue() != boxKey) {
                    CompositionHelpers.applyKeyHash(boxKey, composer, boxKey, keyHash)
                }
                RuntimeCalls.applyUpdate(NodeSetters.modifier, boxModifier, composer)
                TextRenderer.text(
                    status.label(), null, ColorKit.color(4294967295L), com.bumptech.glide.e.O(13), Weight.semiBold,
                    null, 0L, null, 0L, 0, false, 0, 0, null, composer, 199680, 0, 131026,
                )
                CompositionHelpers.closeGroups(composer, true, false, false)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = StatusBadgeRestart(changed, 5, status)
            }
        }

        /** Parses an ISO-8601 duration string into a raw duration value. */
        @JvmStatic
        fun i(value: String): Long {
            val length = value.length
            // Checks run before parsing: an empty string throws "The string is empty", and a lone
            // sign throws "No components".
            if (length == 0) {
                throw IllegalArgumentException("The string is empty")
            }
            val first = value[0]
            // At most one sign character is accepted, and a minus negates the whole parsed total
            // at the end, so "-PT1H" returns the negation of one hour.
            val signLength = if (first != '+' && first != '-') 0 else 1
            val negative = signLength > 0 && value.startsWith('-')
            if (length <= signLength) {
                throw IllegalArgumentException("No components")
            }
            // The designator P must follow the sign directly, and nothing may be empty after it:
            // "P" and "-P" both throw.
            if (value[signLength] != 'P') {
                throw IllegalArgumentException()
            }
            var index = signLength + 1
            if (index == length) {
                throw IllegalArgumentException()
            }
            var previousUnit: TimeScale? = null
            var result = 0L
            var inTimePart = false
            // Each pass either consumes a T, which switches to time units, or reads one number and
            // its unit letter. A second T, or a T at the very end as in "PT" or "P1DT", throws.
            while (index < length) {
                if (value[index] == 'T') {
                    if (inTimePart || ++index == length) {
                        throw IllegalArgumentException()
                    }
                    inTimePart = true
                    continue
                }
                var end = index
                while (end < value.length) {
                    val c = value[end]
                    if (c !in '0'..'9' && !"+-.".contains(c)) {
                        break
                    }
                    end++
                }
                val component = value.substring(index, end)
                if (component.isEmpty()) {
                    throw IllegalArgumentException()
                }
                // The unit letter is the character right after the number, so a trailing number,
                // as in "PT5", throws with the number in its message.
                val unitIndex = component.length + index
                if (unitIndex < 0 || unitIndex >= value.length) {
                    throw IllegalArgumentException("Missing unit for value " + component)
                }
                val unitChar = value[unitIndex]
                index = unitIndex + 1
                val unit: TimeScale
                // Before T only D is allowed, and after it only H, M and S; any other letter, on
                // either side, throws.
                if (!inTimePart) {
                    if (unitChar != 'D') {
                        throw IllegalArgumentException("Invalid or unsupported duration ISO non-time unit: " + unitChar)
                    }
                    unit = TimeScale.DAYS
                } else if (unitChar != 'H') {
                    if (unitChar != 'M') {
                        if (unitChar != 'S') {
                            throw IllegalArgumentException("Invalid duration ISO time unit: " + unitChar)
                        }
                        unit = TimeScale.SECONDS
                    } else {
                        unit = TimeScale.MINUTES
                    }
                } else {
                    unit = TimeScale.HOURS
                }
                // Each unit must come after the next one in TimeScale's declared order, since
                // compareTo must be positive, so a repeated unit such as "PT1M2M" always throws.
                if (previousUnit != null && previousUnit.compareTo(unit) <= 0) {
                    throw IllegalArgumentException("Unexpected order of duration components")
                }
                val dot = component.indexOf('.')
                // Only seconds may carry a fraction with digits before the dot. "PT1.5S" adds 1
                // second, then converts 0.5 seconds to 500,000,000 ns, stored as 1,000,000,000. A
                // dot in another unit, or a leading dot as in "PT.5S", reaches H, whose toLong
                // throws NumberFormatException.
                if (unit == TimeScale.SECONDS && dot > 0) {
                    val whole = component.substring(0, dot)
                    val withWhole = DurationOps.plus(result, U(H(whole), unit))
                    val fraction = component.substring(dot)
                    val parsed = fraction.toDouble()
                    val nanos = UnitConversion.convertDouble(parsed, unit, TimeScale.NANOSECONDS)
                    if (nanos.isNaN()) {
                        throw IllegalArgumentException("Duration value cannot be NaN.")
                    }
                    val rounded = nanos.roundToLong()
                    // A rounded fraction outside the nanosecond range is recomputed in
                    // milliseconds and encoded through v instead.
                    val fractionValue = if (-4611686018426999999L <= rounded && rounded < 4611686018427000000L) {
                        rounded shl 1
                    } else {
                        v(UnitConversion.convertDouble(parsed, unit, TimeScale.MILLISECONDS).roundToLong())
                    }
                    result = DurationOps.plus(withWhole, fractionValue)
                } else {
                    result = DurationOps.plus(result, U(H(component), unit))
                }
                previousUnit = unit
            }
            // The sign is applied once to the summed total, not to each component.
            if (negative) {
                return DurationOps.negate(result)
            }
            return result
        }

        @JvmStatic
        fun j(encoder: JsonWriter) {
            if ((encoder as? JsonWriter) == null) {
                throw IllegalStateException(
                    "This serializer can be used only with Json format.Expected Encoder to be JsonEncoder, got " +
                        encoder::class,
                )
            }
        }

        @JvmStatic
        fun k(first: Quad, second: Quad): Boolean {
            // Two quads match when every edge differs by less than 1e-6. A NaN edge on either side
            // makes its comparison false, and so the result is false.
            return Math.abs(first.left - second.left) < 1e-06f && Math.abs(first.top - second.top) < 1e-06f &&
                Math.abs(first.right - second.right) < 1e-06f && Math.abs(first.bottom - second.bottom) < 1e-06f
        }

        @JvmStatic
        fun l(decoder: DecoderBase): JsonReader {
            // Returns the decoder as a JsonReader, or throws IllegalStateException naming the
            // decoder's actual class.
            val reader = decoder as? JsonReader
            if (reader == null) {
                throw IllegalStateException(
                    "This serializer can be used only with Json format.Expected Decoder to be JsonDecoder, got " +
                        decoder::class,
                )
            }
            return reader
        }

        /** Formats a hex string as a UUID string with the first three groups in little-endian order. */
        @JvmStatic
        fun m(hex: String): String? {
            try {
                val parts = arrayOfNulls<Any>(6)
                // "10" is prefixed so BigInteger keeps the hex's leading zero bytes and stays
                // positive. For an even number of digits, the first byte is then 0x10, which get()
                // discards. Text that is not hex throws NumberFormatException and the result is
                // null.
                val buffer = ByteBuffer.wrap(BigInteger("10" + hex, 16).toByteArray())
                buffer.get()
                // The first three groups are read little-endian and the last three big-endian, 16
                // bytes in all, so "00112233445566778899aabbccddeeff" formats as
                // "33221100-5544-7766-8899-aabbccddeeff". Fewer than 32 hex digits run out of
                // bytes and return null, and any extra bytes are ignored.
                parts[0] = buffer.order(ByteOrder.LITTLE_ENDIAN).int
                parts[1] = buffer.short
                parts[2] = buffer.short
                parts[3] = buffer.order(ByteOrder.BIG_ENDIAN).short
                parts[4] = buffer.short
                parts[5] = buffer.int
                // The x conversion prints negative shorts and ints as unsigned values of their own
                // width, so every group keeps its fixed number of hex digits.
                return String.format("%08x-%04x-%04x-%04x-%04x%08x", *parts)
            } catch (e: NumberFormatException) {
                return null
            } catch (e: BufferUnderflowException) {
                return null
            }
        }

        @JvmStatic
        fun o(message: HttpMessage): Long? {
            val headers = message.headers()
            val value = headers.get("Content-Length")
            if (value != null) {
                // A missing Content-Length gives null. A present one must be a decimal number, or
                // toLong throws NumberFormatException.
                return value.toLong()
            }
            return null
        }

        @JvmStatic
        fun p(message: HttpMessage): MediaKind? {
            val headers = message.headers()
            val value = headers.get("Content-Type")
            // A missing Content-Type gives null; a present value is handed to c_2.J.
            if (value != null) {
                return com.bumptech.glide.c_2.J(value)
            }
            return null
        }

        @JvmStatic
        fun q(content: HttpContent): MediaKind? {
            val headers = content.headers()
            val value = headers.get("Content-Type")
            // Same lookup as p, but on the headers of an HttpContent instead of a message.
            if (value != null) {
                return com.bumptech.glide.c_2.J(value)
            }
            return null
        }

        @JvmStatic
        fun r(builder: RequestBuilder, type: MediaKind) {
            val value = type.toString()
            // Writes type.toString() as the Content-Type on the builder's headers through set.
            builder.headers.set("Content-Type", value)
        }

        /** Finds a system emoji font provider and builds the emoji configuration for it. */
        @JvmStatic
        fun s(context: Context): androidx.emoji2.text.p_2? {
            val packageManager = context.packageManager
            com.bumptech.glide.e.w("Package manager required to locate emoji font provider", packageManager)
            val intent = Intent("androidx.content.action.LOAD_EMOJI_FONT")
            var info: ProviderInfo? = null
            // Only the first provider in query order whose application has FLAG_SYSTEM is used.
            // Providers from other packages are ignored even when no system one exists, and the
            // result is then null.
            for (resolveInfo in packageManager.queryIntentContentProviders(intent, 0)) {
                val candidate = resolveInfo.providerInfo ?: continue
                val applicationInfo = candidate.applicationInfo
                if (applicationInfo != null &&
                    (applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM
                ) {
                    info = candidate
                    break
                }
            }
            val query: FontQuery?
            if (info != null) {
                query = try {
                    val authority = info.authority
                    val packageName = info.packageName
                    // The provider package's signatures are collected as raw bytes into one list
                    // and wrapped as a single certificate set for the font query.
                    val signatures = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
                    val list = ArrayList<ByteArray>()
                    for (signature in signatures) {
                        list.add(signature.toByteArray())
                    }
                    val certificates = Collections.singletonList(list)
                    FontQuery(authority, packageName, "emojicompat-emoji-font", certificates)
                } catch (e: PackageManager.NameNotFoundException) {
                    Log.wtf("emoji2.text.DefaultEmojiConfig", e)
                    null
                }
            } else {
                query = null
            }
            return if (query != null) {
                androidx.emoji2.text.p_2(androidx.emoji2.text.o_2(context, query))
            } else {
                null
            }
        }

        @JvmStatic
        fun t(file: File, config: ClientConfig) {
            try {
                // A throwable from delete is logged through the config's logger with the file
                // name, and nothing is rethrown.
                file.delete()
                return
            } catch (e: Throwable) {
                config.logger.error("Error deleting the file " + file.name + ": " + e + ".")
                return
            }
        }

        // Marks a millisecond count with the low bit set: 5 ms becomes 11. Callers clamp first, as
        // U and v do, since the shift drops the top bit.
        @JvmStatic
        fun u(millis: Long): Long = (millis shl 1) + 1L

        @JvmStatic
        fun v(millis: Long): Long {
            // Milliseconds that fit are stored as nanoseconds with the low bit 0: 2 ms becomes
            // 2,000,000 ns, encoded as 4,000,000. Larger magnitudes stay in milliseconds, are
            // clamped, and are marked through u.
            if (-4611686018426L <= millis && millis < 4611686018427L) {
                return millis * 1000000 shl 1
            }
            return u(millis.coerceIn(-4611686018427387903L, 4611686018427387903L))
        }

        @JvmStatic
        suspend fun w(store: StoreHandle, transform: (Any?, Any?) -> Any?): Any? {
            // Wraps the two-argument transform in an EditTransform and suspends until
            // store.updateData returns, passing its result back.
            return store.updateData(EditTransform(transform, null))
        }

        @JvmStatic
        fun x(executor: Executor, runnable: Runnable) {
            try {
                // Any throwable from execute, such as a rejection, is caught and dropped, so the
                // caller is not told when the runnable was not scheduled.
                executor.execute(runnable)
            } catch (e: Throwable) {
            }
        }

        @JvmStatic
        fun y(file: File, config: ClientConfig): Boolean {
            try {
                // Returns whether the file exists; a throwable from the check is logged and
                // treated as false.
                return file.exists()
            } catch (e: Throwable) {
                config.logger.error("Error deleting the file " + file.name + ": " + e + ".")
                return false
            }
        }

        /** Caps the width at 480 unless the window width class is compact. */
        @JvmStatic
        fun z(composer: ComposerHandle, modifier: UiModifier): UiModifier {
            var result = modifier
            // The width class is read inside its own replace group, which opens and closes on
            // every call whatever the class, so the group structure is the same on every pass.
            composer.startReplaceGroup(1705367205)
            val widthClass = composer.consume(LayoutLocals.widthClass) as WidthClass
            when (widthClass) {
                WidthClass.COMPACT -> {}
                else -> result = Sizing.widthAtMost(result, 480f)
            }
            composer.endReplaceGroup(false)
            return result
        }
    }
}
