package app.transaction

/**
 * 一次列表加载的时间窗口。刷新时固定 [timeEnd]，之后的翻页沿用它，新到的交易不会打乱页码。
 */
data class TxnLoadJob(
    val timeStart: Long,
    val timeEnd: Long,
)
