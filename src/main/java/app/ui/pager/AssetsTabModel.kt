package app.ui.pager

/** Assets tab state: balance texts, hide-balance toggle state, account notice bar,
 *  coin rows and the unread message dot. */
data class AssetsTabModel(
    val balance: String, val approx: String,
    val balanceHidden: Boolean, val accountNotice: AccountNoticeData?,
    val rows: List<AssetRowData>, val unreadBadge: Boolean,
)
