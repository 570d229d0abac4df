/*
 * A length filter with three ways of counting chosen by mode: 0 adds up j_2.l per code point, 1
 * counts with g_2.n and scores each ReplacementSpan as 1, and any other value uses
 * TextWidthCounter widths and scores each ReplacementSpan as 2. measure gives the length of a
 * range under the chosen rule; truncate walks forward from start with the same per-unit costs and
 * keeps the longest prefix within the budget passed as dstart. truncate never cuts a
 * ReplacementSpan: a start that falls inside one moves past it, and an end that falls inside one
 * moves back to its start.
 */
package app.filter

import app.dispatch.PropertySupplier
import app.dispatch.SortingComparator
import bridge.AdapterRegistry
import bridge.SpanWidthConfig
import io.sentry.hints.j_2
import io.sentry.util.g_2
import jalderel.render.RenderContext
import textmetrics.TextWidthCounter
import android.text.Spanned
import android.text.style.ReplacementSpan

/**
 * mode 0 and 1 pick their own rules; every other value uses the width-based rules.
 */
class MultiModeLengthFilter(
    maxLength: Int,
    renderView: RenderContext,
    reporter: Function0<*>,
    listener: PropertySupplier,
    processor: Function0<*>,
    private val mode: Int
) : LengthFilter(maxLength, renderView, reporter, listener, processor) {

    /**
     * In every mode an empty or out-of-bounds range (start >= dend, start < 0 or dend past the
     * length) measures 0.
     */
    override fun measure(dest: CharSequence, start: Int, dend: Int): Int {
        when (mode) {
            0 -> {
                var j = 0
                if (!(start >= dend || start < 0 || dend > dest.length)) {
                    if (dest is String) {
                        // A String is counted as the UTF-8 byte size of the substring, since
                        // Kotlin's toByteArray defaults to UTF-8; other char sequences go through
                        // j_2.l per code point.
                        j = dest.substring(start, dend).toByteArray().size
                    } else {
                        var i = start
                        val end = dend - 1
                        // The loop stops one char short of dend, so codePointAt never pairs the
                        // last char with one past the range. For "ab" on [0, 2), 'a' moves i to 1,
                        // which equals end, and 'b' is then counted by its char code.
                        while (i < end) {
                            val cp = Character.codePointAt(dest, i)
                            i += Character.charCount(cp)
                            j += j_2.l(cp)
                        }
                        // i equals end only when the last char was not taken as the low half of a
                        // pair, so it is counted alone.
                        if (i == end) {
                            j += j_2.l(dest[i].code)
                        }
                    }
                }
                return j
            }
            1 -> {
                var result = 0
                if (!(start >= dend || start < 0 || dend > dest.length)) {
                    var i = start
                    // Only text that is Spanned can hold replacement spans; plain sequences are
                    // measured as one run below.
                    if(dest is Spanned){
                        val spanList = ArrayList<IntRange>()
                        for (span in dest.getSpans(start, dend, ReplacementSpan::class.java)){
                            val spanStart = dest.getSpanStart(span)
                            val spanEnd = dest.getSpanEnd(span)
                            // getSpans also returns spans that only touch the range edges, so only
                            // spans that truly overlap [start, dend) are kept.
                            if (start < spanEnd && spanStart < dend) {
                                spanList.add(spanStart until spanEnd)
                            }
                        }
                        if (!spanList.isEmpty()) {
                            // The loop below moves i forward span by span, so it relies on this
                            // sort to put the spans in order.
                            spanList.sortWith(SortingComparator(4))
                            for (s in spanList) {
                                // 每个替换span计为1
                                result += g_2.n(dest, i, s.first) + 1
                                // An until range has last = spanEnd - 1, so i lands on the span's
                                // end; for a span over [4, 7) the range is 4..6 and i becomes 7.
                                i = s.last + 1
                            }
                        }
                    }

                    // Counts what follows the last span, or the whole range when there are no
                    // spans.
                    result += g_2.n(dest, i, dend)
                }
                return result
            }
            else -> {
                var result = 0
                if (!(start >= dend || start < 0 || dend > dest.length)) {
                    var i = start
                    if (dest is Spanned) {
                        val spanList = ArrayList<IntRange>()
                        for (span in dest.getSpans(start, dend, ReplacementSpan::class.java)) {
                            val spanStart = dest.getSpanStart(span)
                            val spanEnd = dest.getSpanEnd(span)
                            if (start < spanEnd && spanStart < dend) {
                                spanList.add(spanStart until spanEnd)
                            }
                        }
                        if (!spanList.isEmpty()) {
                            spanList.sortWith(SortingComparator(6))
                            for (s in spanList) {
                                // Width of the text between the previous stop and this span; the
                                // span itself then adds a fixed 2, so 2 wide before a span and 1
                                // after gives 2 + 2 + 1 = 5.
                                val width = TextWidthCounter.countWidth(dest, i, s.first)
                                // 每个替换span计宽度2
                                AdapterRegistry.lazyScope.value as SpanWidthConfig
                                result += width + 2
                                i = s.last + 1
                            }
                        }
                    }
                    // Adds the width after the last span, or of the whole range when there are no
                    // spans.
                    result += TextWidthCounter.countWidth(dest, i, dend)
                }
                return result
            }
        }
    }

    /**
     * dstart here is the budget in this mode's units; a budget of 0 or less, or an empty or
     * out-of-bounds range, gives the empty string.
     */
    override fun truncate(start: Int, end: Int, dstart: Int, dest: CharSequence): CharSequence {
        when (mode) {
            0 -> {
                if (dstart <= 0 || start >= end || start < 0 || end > dest.length) {
                    return ""
                }
                var newStart = start
                if (dest is Spanned) {
                    // A start strictly inside a replacement span moves to the span's end, so the
                    // span is never cut at the front; for a span over [2, 6) and start 4, newStart
                    // becomes 6.
                    for (span in dest.getSpans(newStart, newStart, ReplacementSpan::class.java)) {
                        val spanStart = dest.getSpanStart(span)
                        val spanEnd = dest.getSpanEnd(span)
                        if (start > spanStart && start < spanEnd) {
                            newStart = maxOf(newStart, spanEnd)
                        }
                    }
                }
                var len = 0
                var i = newStart
                // Each code point's cost is added before i advances, so the first one that would
                // go over the budget stays excluded. With budget 5 and costs 3, 2, 1 the total
                // reaches 5, then 6 breaks with i on the third code point, keeping two.
                while (i < end) {
                    val codepoint = Character.codePointAt(dest, i)
                    val offset = Character.charCount(codepoint)
                    len += j_2.l(codepoint)
                    if (len > dstart) {
                        break
                    }
                    i += offset
                }
                // A pair read at end - 1 can carry i past end, so i is clamped.
                val limit = minOf(i, end)
                var subEnd = limit
                if (dest is Spanned) {
                    // An end strictly inside a span is pulled back to the span start, so the span
                    // is dropped whole rather than cut.
                    for (span in dest.getSpans(limit, limit, ReplacementSpan::class.java)) {
                        val spanStart = dest.getSpanStart(span)
                        val spanEnd = dest.getSpanEnd(span)
                        if (limit > spanStart && limit < spanEnd) {
                            subEnd = minOf(subEnd, spanStart)
                        }
                    }
                }
                // The original sequence is returned when the kept part covers all of it; otherwise
                // a subsequence, or empty when nothing fits.
                return if (subEnd > newStart) {
                    if (newStart > 0 || subEnd < dest.length) dest.subSequence(newStart, subEnd)
                    else dest
                } else {
                    ""
                }
            }
            // Each code point and each span costs 1, and the walk stops once len equals the
            // budget; since costs are 1, len cannot skip past it.
            1 -> {
                if (dstart <= 0 || start >= end || start < 0 || end > dest.length) {
                    return ""
                }
                var newStart = start
                if (dest is Spanned) {
                    for (span in dest.getSpans(newStart, newStart, ReplacementSpan::class.java)) {
                        val spanStart = dest.getSpanStart(span)
                        val spanEnd = dest.getSpanEnd(span)
                        if (start > spanStart && start < spanEnd) {
                            newStart = maxOf(newStart, spanEnd)
                        }
                    }
                }
                var len = 0
                var i = newStart
                // return@labelreal leaves this block with i just past the unit that filled the
                // budget, so that unit is kept.
                run labelreal@{
                    if (dest is Spanned) {
                        val spanList = ArrayList<IntRange>()
                        for (span in dest.getSpans(newStart, end, ReplacementSpan::class.java)) {
                            val spanStart = dest.getSpanStart(span)
                            val spanEnd = dest.getSpanEnd(span)
                            if (newStart < spanEnd && spanStart < end) {
                                spanList.add(spanStart until spanEnd)
                            }
                        }
                        if (!spanList.isEmpty()) {
                            spanList.sortWith(SortingComparator(5))
                            for (s in spanList) {
                                // Chars before a span are walked up to one short of its start,
                                // then the last one alone, so codePointAt never pairs into the
                                // span.
                                val last = s.first - 1
                                while (i < last) {
                                    val cp = Character.codePointAt(dest, i)
                                    i += Character.charCount(cp)
                                    len++
                                    if (len == dstart) return@labelreal
                                }
                                if (i == last) {
                                    val c = dest[i]
                                    len++
                                    i += Character.charCount(c.code)
                                    if (len == dstart) return@labelreal
                                }
                                // 替换span整体计为1
                                len++
                                i = s.last + 1
                                // For example, budget 3 with "ab" then a span over [2, 5): 'a' and
                                // 'b' give 2, the span gives 3 and i becomes 5, keeping [0, 5).
                                if (len == dstart) return@labelreal
                            }
                        }
                    }
                    val last = end - 1
                    while (i < last) {
                        val codepoint = Character.codePointAt(dest, i)
                        val offset = Character.charCount(codepoint)
                        i += offset
                        len++
                        if (len == dstart) return@labelreal
                    }
                    // Reached only when the budget was not hit, so the final char is taken without
                    // counting.
                    if (i == last) {
                        i += Character.charCount(dest[i].code)
                    }
                }

                val limit = minOf(i, end)
                var subEnd = limit
                if (dest is Spanned) {
                    for (span in dest.getSpans(limit, limit, ReplacementSpan::class.java)) {
                        val spanStart = dest.getSpanStart(span)
                        val spanEnd = dest.getSpanEnd(span)
                        if (limit > spanStart && limit < spanEnd) {
                            subEnd = minOf(subEnd, spanStart)
                        }
                    }
                }
                return if (subEnd > newStart) {
                    if (newStart > 0 || subEnd < dest.length) dest.subSequence(newStart, subEnd)
                    else dest
                } else {
                    ""
                }
            }
            else -> {
                // Costs are TextWidthCounter widths and 2 per span, and a unit that would push len
                // over the budget is excluded.
                if (dstart <= 0 || start >= end || start < 0 || end > dest.length) {
                    return ""
                }
                var newStart = start
                if (dest is Spanned) {
                    for (span in dest.getSpans(newStart, newStart, ReplacementSpan::class.java)) {
                        val spanStart = dest.getSpanStart(span)
                        val spanEnd = dest.getSpanEnd(span)
                        if (start > spanStart && start < spanEnd) {
                            newStart = maxOf(newStart, spanEnd)
                        }
                    }
                }
                var len = 0
                var i = newStart

                run labelreal@{
                    if (dest is Spanned) {
                        val spanList = ArrayList<IntRange>()
                        for (span in dest.getSpans(newStart, end, ReplacementSpan::class.java)) {
                            val spanStart = dest.getSpanStart(span)
                            val spanEnd = dest.getSpanEnd(span)
                            if (newStart < spanEnd && spanStart < end) {
                                spanList.add(spanStart until spanEnd)
                            }
                        }
                        if (!spanList.isEmpty()) {
                            spanList.sortWith(SortingComparator(7))
                            for (s in spanList) {
                                val last = s.first - 1
                                // Width is added before i advances, so on overflow i stays at the
                                // start of the code point that did not fit.
                                while (i < last) {
                                    val cp = Character.codePointAt(dest, i)
                                    len += TextWidthCounter.codePointWidth(cp)
                                    if (len > dstart) return@labelreal
                                    i += Character.charCount(cp)
                                }
                                if (i == last) {
                                    val c = dest[i]
                                    val width = TextWidthCounter.codePointWidth(c.code)
                                    len += width
                                    if (len > dstart) return@labelreal
                                    i += Character.charCount(c.code)
                                }
                                // 替换span整体计宽度2
                                AdapterRegistry.lazyScope.value as SpanWidthConfig
                                len += 2
                                // i is still at the span start here, so a span that does not fit
                                // is dropped; with 'a' of width 1 before it, budget 3 keeps the
                                // span and budget 2 keeps only 'a'.
                                if (len > dstart) return@labelreal
                                i = s.last + 1
                            }
                        }
                    }
                    val last = end - 1
                    // Walks the rest one short of end with codePointAt, and checks the final char
                    // alone before taking it.
                    while (true) {
                        if (i >= last) {
                            if (i == last) {
                                val c2 = dest[i]
                                val width = TextWidthCounter.codePointWidth(c2.code)
                                // The final char's width is tested without adding it to len, since
                                // the walk ends right after.
                                if (width + len > dstart) break
                                i += Character.charCount(c2.code)
                            }
                            break
                        }
                        val codepoint = Character.codePointAt(dest, i)
                        val offset = Character.charCount(codepoint)
                        val width = TextWidthCounter.codePointWidth(codepoint)
                        len += width
                        if (len > dstart) break
                        i += offset
                    }
                }

                // The clamp, span check and return work as in mode 0.
                val limit = minOf(i, end)
                var subEnd = limit
                if (dest is Spanned) {
                    for (span in dest.getSpans(limit, limit, ReplacementSpan::class.java)) {
                        val spanStart = dest.getSpanStart(span)
                        val spanEnd = dest.getSpanEnd(span)
                        if (limit > spanStart && limit < spanEnd) {
                            subEnd = minOf(subEnd, spanStart)
                        }
                    }
                }
                return if (subEnd > newStart) {
                    if (newStart > 0 || subEnd < dest.length) dest.subSequence(newStart, subEnd)
                    else dest
                } else {
                    ""
                }
            }
        }
    }
}
