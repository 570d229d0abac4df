package app.swap

import app.model.Asset

/**
 * The error key for an invalid amount of the asset [assetId], or null when the amount is blank or
 * valid: digits with at most one dot, at most 12 integer digits, no more fraction digits than the
 * asset allows, and some nonzero digit.
 */
fun amountErrorKey(assetId: String, raw: String): String? {
    if (raw.isBlank()) return null
    val decimals = Asset.valueOf(assetId).decimals
    val valid = raw != "." &&
        raw.count { it == '.' } <= 1 &&
        raw.all { it.isDigit() || it == '.' } &&
        raw.substringBefore('.').length <= 12 &&
        raw.substringAfter('.', "").length <= decimals &&
        raw.any { it in '1'..'9' }
    return if (valid) null else "swap.error.amountInvalid"
}
