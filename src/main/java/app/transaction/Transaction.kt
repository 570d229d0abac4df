package app.transaction

import app.time.AppTime

/**
 * 交易详情：按渠道分为 [Deposit]、[CardTransaction]、[Adjustment]。
 */
sealed interface Transaction {
    val platformOrderId: String
    val type: TransactionType
    val direction: TransactionDirection
    val status: TransactionStatus
    val createTime: AppTime
}
