package app.ui.pager

import app.format.number.NumberFormatUtils

/**
 * struckOriginalText may be null, while primaryText is always present.
 */
data class FeeValueDisplay(
    val primaryText: String,
    val struckOriginalText: String?,
)

/**
 * A fee in [currency]: [unavailable] when there is none, [free] when it is zero; the list price
 * [original] is struck through where the fee charged differs from it.
 */
fun feeValueDisplay(fee: String?, original: String?, currency: String?, unavailable: String, free: String): FeeValueDisplay {
    val primary = when {
        fee.isNullOrBlank() -> unavailable
        with(NumberFormatUtils) { fee.isZeroNumber() } -> free
        else -> NumberFormatUtils.joinNonEmpty(fee, currency, unavailable)
    }
    val struck = original?.takeIf { it.isNotBlank() && it.trim() != fee?.trim() }
        ?.let { NumberFormatUtils.joinNonEmpty(it, currency, null) }
    return FeeValueDisplay(primary, struck)
}
