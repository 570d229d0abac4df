package app.buffer

import app.charset.CharsetHolder
import app.io.BufferedSource
import app.io.Options
import app.io.Segment
import java.io.EOFException

object BufferUtils {
    val HEX_DIGITS = "0123456789abcdef".toByteArray(CharsetHolder.UTF_8)

    /** Reads the line that ends with the newline at [lineSpan], then skips "\n" or "\r\n". */
    @Throws(EOFException::class)
    fun readLine(
        buffer: BufferedSource,
        lineSpan: Long,
    ): String {
        // lineSpan is the index of the '\n'. A '\r' just before it belongs to the terminator, so
        // it is left out of the string and both bytes are skipped. With lineSpan 0 there is no
        // byte before it to check.
        return if (lineSpan > 0L && buffer[lineSpan - 1L] == '\r'.code.toByte()) {
            // Read everything until '\r\n', then skip the '\r\n'.
            val result = buffer.readString(lineSpan - 1L, CharsetHolder.UTF_8)
            buffer.skip(2L) // Skip "\r\n".
            result
        } else {
            // Read everything until '\n', then skip the '\n'.
            val result = buffer.readString(lineSpan, CharsetHolder.UTF_8)
            buffer.skip(1L) // Skip '\n'.
            result
        }
    }

    fun selectOption(
        source: BufferedSource,
        options: Options,
        selectTruncated: Boolean,
    ): Int {
        // An empty buffer matches nothing. Truncated selection reports -2 so the caller can wait
        // for more data, otherwise it reports -1.
        val head = source.head ?: return if (selectTruncated) -2 else -1

        var s: Segment? = head
        var data = head.data
        var pos = head.pos
        var limit = head.limit

        var triePos = 0
        var result = -1

        trieLoop@ while (true) {
            val trie = options.trie
            // Each trie node starts with two ints: a byte count and an option index. A negative
            // count means a scan run of that many bytes, and a non-negative one means a select
            // with that many choices.
            val byteStringSize = trie[triePos++]
            val selectionPrefixIndex = trie[triePos++]

            // Keep the last option whose bytes are fully matched so far. It is returned if a
            // longer match fails.
            if (selectionPrefixIndex != -1) {
                result = selectionPrefixIndex
            }

            if (s == null) {
                // Hit the end of the buffer before running out of prefix to match against.
                break@trieLoop
            }

            if (byteStringSize < 0) {
                // Scan: every byte of the run must match, one after another.
                val scanByteCount = -byteStringSize
                val trieStop = triePos + scanByteCount

                scanBytes@ while (true) {
                    // Trie entries hold unsigned byte values 0..255, so the signed byte is masked
                    // before comparing.
                    val b = data[pos++].toInt() and 0xff
                    if (b != trie[triePos++]) return result // Fail 'cause we didn't match the prefix.
                    val scanComplete = triePos == trieStop
                    // Segments form a circular list. Coming back to head means every buffered byte
                    // has been consumed.
                    if (pos == limit) {
                        // Advance to the next buffer segment.
                        s = s!!.next!!
                        pos = s.pos
                        limit = s.limit
                        data = s.data

                        if (s === head) {
                            // Ran out of data before the run was fully matched.
                            if (!scanComplete) break@trieLoop
                            s = null // We've reached the end of this buffer.
                        }
                    }
                    if (scanComplete) break@scanBytes
                }

                // The whole run matched; follow the trie to the next step.
                val nextStep = trie[triePos]
                // A non-negative step is a final option index, and a negative one is the negated
                // trie offset of the next node.
                if (nextStep >= 0) return nextStep
                triePos = -nextStep
            } else {
                // Select: compare the next byte against each choice.
                val selectChoiceCount = byteStringSize
                val b = data[pos++].toInt() and 0xff

                // Make comparisons for each choice.
                for (i in 0 until selectChoiceCount) {
                    if (b == trie[triePos + i]) {
                        // After the choice bytes come the matching next steps, so the step for
                        // choice i sits selectChoiceCount entries further on.
                        val newPosition = trie[triePos + selectChoiceCount + i]

                        // Advance to the next buffer segment if this one is used up.
                        if (pos == limit) {
                            s = s!!.next!!
                            pos = s.pos
                            limit = s.limit
                            data = s.data

                            if (s === head) {
                                s = null // We've reached the end of this buffer.
                            }
                        }

                        if (newPosition >= 0) return newPosition
                        triePos = -newPosition
                        continue@trieLoop
                    }
                }

                // Fail, we have no remaining choices to match.
                return result
            }
        }

        // The data ran out before a match was complete.
        return if (selectTruncated) -2 else result
    }

}
