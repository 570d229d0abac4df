package app.ui.pager

/**
 * struckOriginalText may be null, while primaryText is always present.
 */
data class FeeValueDisplay(
    val primaryText: String,
    val struckOriginalText: String?,
)
