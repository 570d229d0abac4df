package app.transaction

import app.time.AppTime

/**
 * 账务调整。
 */
data class Adjustment(
    override val platformOrderId: String,
    override val type: TransactionType,
    override val direction: TransactionDirection,
    override val status: TransactionStatus,
    override val createTime: AppTime,
    /** 调整金额；增减方向见 [direction]。 */
    val amount: String,
    val currency: String,
    /** 调整原因说明。 */
    val reasonDetail: String?,
) : Transaction
