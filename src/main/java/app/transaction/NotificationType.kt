package app.transaction

/**
 * 交易列表的筛选条件：交易类型（空为全部）与卡片（null 为全部）。
 */
data class NotificationType(
    val items: List<TransactionType>,
    val cardId: String?,
)
