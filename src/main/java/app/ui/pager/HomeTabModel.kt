/*
 * Immutable snapshot of home tab values, with the asset totals held as strings.
 */
package app.ui.pager

data class HomeTabModel(
    val totalAsset: String,
    val totalAssetUsd: String,
    val hideBalances: Boolean,
    val cardMode: RequestStatus,
    val cardCount: Int,
    val notifyUnread: Boolean
)
