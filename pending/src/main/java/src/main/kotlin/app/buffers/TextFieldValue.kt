/*
 * Holds a text value with a Long selection and an optional composition whose a field is a Long of
 * the same shape. The init block runs both ends of each range through a_2.A0 with bounds 0 and the
 * length of text.h. It builds a new Long with e.p only when an end changed, and otherwise keeps
 * the given one. Equality and hashing both cover text, selection and composition.
 */
package app.buffers

import E8.a_2
import R3.d_2
import R3.o_2
import com.bumptech.glide.e

class TextFieldValue(
    text: d_2,
    selection: Long,
    composition: o_2?
) {

    val text: d_2 = text
    val selection: Long
    val composition: o_2?

    constructor(
        text: String,
        selection: Long = o_2.b,
        composition: o_2? = null
    ) : this(d_2(text), selection, composition)

    init {
        // Clamp the packed selection and composition ranges to the text bounds.
        val length = text.h.length
        // The upper 32 bits hold the start and the lower 32 bits the end, so (2 shl 32) or 9 gives
        // start 2 and end 9.
        val start = selection shr 32
        val end = selection.toInt()
        val coercedStartIndex = a_2.A0(start.toInt(), 0, length).toLong()
        val coercedEndIndex = a_2.A0(end, 0, length).toLong()
        this.selection =
            if (coercedStartIndex != start || coercedEndIndex != end.toLong()) {
                e.p(coercedStartIndex.toInt(), coercedEndIndex.toInt())
            } else {
                selection
            }
        this.composition =
            composition?.let {
                val range = it.a
                val startIndex = (range shr 32)
                val coercedStart = a_2.A0(startIndex.toInt(), 0, length).toLong()
                val endIndex = range.toInt()
                val coercedEnd = a_2.A0(endIndex, 0, length).toLong()
                val packedComposition = if (coercedStart != startIndex || coercedEnd != endIndex.toLong()) {
                    e.p(coercedStart.toInt(), coercedEnd.toInt())
                } else {
                    range
                }
                // A fresh o_2 is built even when the range is unchanged.
                o_2(packedComposition)
            }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextFieldValue) return false

        return selection == other.selection && composition == other.composition && text == other.text
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + selection.hashCode()
        // A null composition contributes 0 to the hash.
        result = 31 * result + (composition?.a?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "TextFieldValue(text='$text', selection=${o_2.a(selection)}, composition=$composition)"
}
