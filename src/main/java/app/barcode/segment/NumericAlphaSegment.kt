/*
 * Packs a string into bits in one of two ways chosen by mode. Mode 1 gives the base class
 * Mode.NUMBERS, and writeBits then packs groups of decimal digits. Mode 0 gives
 * Mode.UPPER_ALPHA_NUM, and writeBits packs pairs of characters valued by alphanumericValue.
 * length counts characters, not bits.
 */
package app.barcode.segment

import app.jalderel.bridge.BitWriter

class NumericAlphaSegment(
    private val data: String,
    private val mode: Int
) : BaseSegment(if (mode == 1) Mode.NUMBERS else Mode.UPPER_ALPHA_NUM, data) {

    override val length: Int
        get() = data.length

    override fun writeBits(bitWriter: BitWriter) {
        when (mode) {
            ALPHANUM -> {
                var i = 0
                while (i + 1 < data.length) {
                    // Two 0..44 values give at most 44*45+44 = 2024, which fits in 11 bits; for
                    // example, "AC" packs as 45*10+12 = 462.
                    bitWriter.writeBits(45 * alphanumericValue(data[i]) + alphanumericValue(data[i + 1]), 11)
                    i += 2
                }
                if (i < data.length) {
                    // An odd final character is written alone, and its value of at most 44 fits in
                    // 6 bits.
                    bitWriter.writeBits(alphanumericValue(data[i]), 6)
                }
            }
            else -> {
                var i = 0
                while (i + 2 < data.length) {
                    // Three digits give at most 999, which fits in 10 bits; for example, "0123456"
                    // writes 12 and then 345, leaving "6" for the tail.
                    bitWriter.writeBits(data.substring(i, i + 3).toInt(), 10)
                    i += 3
                }
                if (i < data.length) {
                    // A leftover single digit (up to 9) takes 4 bits, and two leftover digits (up
                    // to 99) take 7 bits.
                    if (data.length - i == 1) {
                        bitWriter.writeBits(data.substring(i, i + 1).toInt(), 4)
                    } else if (data.length - i == 2) {
                        bitWriter.writeBits(data.substring(i, i + 2).toInt(), 7)
                    }
                }
            }
        }
    }

    companion object {
        private const val ALPHANUM = 0

        @JvmStatic
        fun alphanumericValue(c: Char): Int {
            // Lowercase letters and any character outside these 45 values throw an
            // IllegalArgumentException.
            return when (c) {
                in '0'..'9' -> c.code - '0'.code
                in 'A'..'Z' -> c.code - 'A'.code + 10
                ' ' -> 36
                '$' -> 37
                '%' -> 38
                '*' -> 39
                '+' -> 40
                '-' -> 41
                '.' -> 42
                '/' -> 43
                ':' -> 44
                else -> throw IllegalArgumentException("Illegal character: $c")
            }
        }
    }
}
