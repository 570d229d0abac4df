/*
 * Holds a decimal number split into a sign flag, integer digits and fraction digits, with value
 * equality over all three fields.
 */
package app.format.number

class DecimalParts(
    val integerDigits: String,
    val fractionDigits: String,
    val negative: Boolean,
) {
    /**
     * Digits are compared as strings, so "01" and "1" count as different.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DecimalParts) {
            return false
        }
        if (negative != other.negative) {
            return false
        }
        if (integerDigits != other.integerDigits) {
            return false
        }
        if (fractionDigits != other.fractionDigits) {
            return false
        }
        return true
    }

    /**
     * Combines the field hashes with the multiply-by-31 scheme over the same fields that equals
     * compares, so equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = negative.hashCode()
        result = result * 31 + integerDigits.hashCode()
        result = result * 31 + fractionDigits.hashCode()
        return result
    }

    override fun toString(): String =
        "DecimalParts(negative=$negative, integerDigits=$integerDigits, fractionDigits=$fractionDigits)"
}
