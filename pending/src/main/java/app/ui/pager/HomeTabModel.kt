package app.ui.pager

/**
 * Home tab display state; balance and approx are held as text.
 */
data class HomeTabModel(
    val balance: String,
    val approx: String,
    val balanceHidden: Boolean,
    val cardMode: RequestStatus,
    val cardCount: Int,
    val unreadBadge: Boolean
)
