/*
 * Trims text typed or pasted into a field so that the field's total weight, as measured by
 * ComposeUtils with one shared counting strategy, stays within maxWeight. filter first finds how
 * much weight is left once the replaced range is taken out. If no weight is left it calls listener
 * and drops the input; if the whole insertion fits it returns null so the input is kept unchanged.
 * Otherwise it walks the source range by range, with spans from ComposeUtils.collectSpanRanges
 * counted whole and plain characters counted one by one, and returns the longest prefix that fits.
 */
package app.filter

import android.text.InputFilter
import android.text.Spanned
import android.util.SparseArray
import app.dispatch.PropertySupplier
import app.executor.ComposeUtils
import bridge.AdapterRegistry
import jalderel.render.RenderContext
import java.util.regex.Pattern

/**
 * maxWeight caps the field's whole weighted count, and listener is invoked whenever the insertion
 * is refused or cut short.
 */
class EmojiLengthFilter(
    private val maxWeight: Int,
    renderView: RenderContext,
    private val limitProvider: PropertySupplier,
    private val listener: PropertySupplier
) : InputFilter {

    /**
     * One strategy instance is passed to every measurement and to the counter, so the room left
     * and the walk below are counted with the same rules.
     */
    private val measurer = CountCalculateStrategy()

    companion object {
        val EMOJI_PATTERN: Pattern = Pattern.compile("[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\ud83e\\udc00-\\ud83e\\udfff]|[\\ud83f\\udc00-\\ud83f\\udfff]")
    }

    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        val strategy = measurer
        val backingSeq: CharSequence = dest ?: ""

        (limitProvider() as Number).toFloat()
        val adapter = AdapterRegistry.uncaughtExceptionHandlerAdapter
        //被替换部分的长度
        val backingDelta = if (dend == dstart) 0 else ComposeUtils.measureTextSegments(backingSeq.subSequence(dstart, dend), strategy).calculateCount(strategy)
        val textCount = ComposeUtils.measureTextSegments(backingSeq, strategy).calculateCount(strategy)

        // Room left after the replaced text is removed, e.g. maxWeight 10, field counts 8,
        // replaced range counts 3 gives 10 - (8 - 3) = 5.
        val insertLength = maxWeight - (textCount - backingDelta)
        // With zero or negative room the insertion is refused whole: the empty string replaces the
        // source.
        if (insertLength <= 0) {
            listener()  //描述最大个数表情了 不可以添加
            return ""
        }
        // A null source is treated as empty, and chars past end are cut off before anything is
        // measured.
        val sourceText: CharSequence = source?.subSequence(0, end) ?: ""
        (limitProvider() as Number).toFloat()
        // If everything from start counts no more than the room, null tells the framework to keep
        // the source as it is.
        if (insertLength >= ComposeUtils.measureTextSegments(sourceText.subSequence(start, sourceText.length), strategy).calculateCount(strategy)) {
            return null
        }

        //分割连续类型
        val spanMap: SparseArray<SpanPair> = ComposeUtils.collectSpanRanges(sourceText)
        // Every counter field is reset by hand and the counter gets the same strategy, so the
        // count starts from nothing and uses the same rules as the room check.
        val limitState = AsciiHalfCharacterCounter()
        limitState.emojiCount = 0
        limitState.otherSpanCount = 0
        limitState.asciiCount = 0
        limitState.nonAsciiCount = 0
        limitState.limit = false
        limitState.strategy = strategy

        val tail: AsciiHalfCharacterCounter = limitState

        var index = start

        val totalWeight = insertLength.toFloat()
        // maxNow is the room still free after what the counter already holds; the loop recomputes
        // it after each piece.
        var maxNow = totalWeight - tail.weightedCount()

        // The walk ends at the end of the source, when a step sets limit, or when the room is used
        // up.
        while (index < sourceText.length && !tail.limit && maxNow > 0f) {
            //检查当前位置是否为表情ConsecutiveString
            val startIndex: Int = spanMap.indexOfKey(index)

            val weight: Int

            //连续的文本ConsecutiveString
            if (startIndex < 0) {
                // A negative indexOfKey means no span starts at index, and -startIndex - 1 is the
                // slot of the next larger key, whose span start ends this plain run. For example,
                // keys {3, 7} and index 5 give -2, so next is 1 and the run stops at 7; with no
                // larger key it runs to the end of the text.
                val next = -startIndex - 1
                val maxDefaultIndex = if (next < spanMap.size()) spanMap.valueAt(next).start else sourceText.length
                // allTail holds the budget in counter terms, so maxNow can be recomputed after
                // each char without touching totalWeight.
                val allTail = tail.weightedCount() + maxNow
                var j = index
                while (j < maxDefaultIndex && maxNow > 0f) {
                    // With at least 1 left any char is taken; below 1, as the note says, only
                    // ASCII may go in, and the first non-ASCII char sets limit and stops the run.
                    if (maxNow >= 1f) {
                        if (sourceText[j] < '\u0080') {
                            tail.asciiCount++
                        } else {
                            tail.nonAsciiCount++
                        }
                        j++
                    } else {
                        // 剩余不足1时只能放入ASCII字符
                        val c = sourceText[j]
                        if (c >= '\u0080') {
                            tail.limit = true
                            break
                        }
                        if (c < '\u0080') {
                            tail.asciiCount++
                        } else {
                            tail.nonAsciiCount++
                        }
                        j++
                    }
                    maxNow = allTail - tail.weightedCount()
                }

                // A run that used up the room sets limit so the outer loop ends after this step.
                if (maxNow <= 0f) {
                    tail.limit = true
                }

                // For plain runs the step is the number of chars counted, not their weight.
                weight = j - index
            }
            // emoji ConsecutiveString
            else {
                // A span is counted as one unit, as an emoji when kind is 1 and as another span
                // otherwise, and is never split: with less than 1 left it is refused with a step
                // of 0.
                val mustInsert: SpanPair = spanMap.valueAt(startIndex)

                if (maxNow < 1f) {
                    tail.limit = true
                    weight = 0

                } else {
                    if (mustInsert.kind == 1) {
                        tail.emojiCount++
                    } else {
                        tail.otherSpanCount++
                    }
                    weight = mustInsert.end - mustInsert.start
                }
            }

            // index moves only if the count still fits; a piece that pushed it over the budget is
            // counted but left out of the result, and the loop ends because maxNow is no longer
            // positive.
            maxNow = totalWeight - tail.weightedCount()
            if (maxNow >= 0f) {
                index += weight
            }
        }

        // This point is reached only when the source did not fit whole, so listener fires for each
        // cut insertion.
        listener()


        // The kept prefix runs from start to the last accepted piece and may be empty.
        return sourceText.subSequence(start, index)
    }
}
