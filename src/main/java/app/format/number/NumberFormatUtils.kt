/*
 * Formats numeric strings for display by grouping thousands, turning a fraction into a percent, or
 * joining a grouped value with a suffix. Both formatters trim their input and return the fallback
 * for null or blank text. Text that fails their number pattern comes back trimmed but otherwise
 * unchanged.
 */
package app.format.number

import java.util.regex.Pattern

object NumberFormatUtils {

    fun formatWithGrouping(raw: String?, fallback: String?): String? {
        val value = raw?.trim()
        if (value.isNullOrEmpty()) {
            return fallback
        }
        if (!NUMBER_REGEX.matches(value)) {
            return value
        }

        val sign = value.take(1).takeIf { it == "+" || it == "-" } ?: ""
        val unsigned = value.removePrefix("+").removePrefix("-")
        val decimalPart = unsigned.substringAfter("." , "")
        val integerPart = unsigned.substringBefore(".")
        // Groups from the right by reversing: "1234567" becomes "7654321", is chunked into "765",
        // "432" and "1", joined with commas, and reversed back to "1,234,567".
        val groupedInteger = integerPart.reversed().chunked(3).joinToString(",").reversed()

        val decimalSuffix = if (value.contains('.')) "." + decimalPart else ""
        return "$sign$groupedInteger$decimalSuffix"
    }

    fun formatPercent(raw: String?, fallback: String?): String? {
        val value = raw?.trim()
        if (value.isNullOrEmpty()) {
            return fallback
        }

        val percentRegex = Pattern.compile("\\d+(\\.\\d+)?")
        if (!percentRegex.matcher(value).matches()) {
            return value
        }
        val integerPart = value.substringBefore(".")
        val decimalPart = value.substringAfter(".","")
        // Moves the decimal point two places to the right
        var integer = (integerPart + decimalPart.padEnd(2, '0').take(2)).trimStart('0')
        // Leading zeros are stripped, so input "0" gives "000", then an empty string, and is reset
        // here to give "0%".
        if (integer.isEmpty()) {
            integer = "0"
        }
        // Example: "0.125" gives integer "012", trimmed to "12", and decimal "5", so the result is
        // "12.5%".
        val decimal = decimalPart.drop(2).trimEnd('0')
        return if (decimal.isEmpty()) {
            "$integer%"
        } else {
            "$integer.$decimal%"
        }
    }

    /**
     * The grouped value and the trimmed suffix are joined by one space, and any part that is null
     * or empty is dropped. If both parts are dropped, the result is an empty string.
     */
    fun joinNonEmpty(raw: String?, suffix: String?, fallback: String?): String {
        val parts = listOf(formatWithGrouping(raw, fallback), suffix?.trim() ?: "")
        return parts.filter {
            it?.isNotEmpty() == true
        }.joinToString(" ")
    }

    /**
     * Returns false when the text has no digit, so "." alone fails. Otherwise it returns true only
     * for zeros and dots, as in "-0.00".
     */
    fun String.isZeroNumber(): Boolean {
        val number = this.removePrefix("-").removePrefix("+")
        if (number.none { it.isDigit() }) {
            return false
        }
        return number.all { it == '0' || it == '.' }
    }

    private val NUMBER_REGEX = Regex("[+-]?\\d+(\\.\\d+)?")
}
