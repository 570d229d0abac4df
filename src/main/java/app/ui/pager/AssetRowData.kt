package app.ui.pager

/**
 * Only coinSymbol may be null; every display text must be supplied.
 */
data class AssetRowData(
    val coinIcon: String, val name: String, val subText: String,
    val amountText: String, val approxText: String,
    val availableText: String, val frozenText: String,
    val coinSymbol: String?,
)
