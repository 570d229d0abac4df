package app.transaction

import app.time.AppTime

/**
 * 充值。
 */
data class Deposit(
    override val platformOrderId: String,
    override val type: TransactionType,
    override val direction: TransactionDirection,
    override val status: TransactionStatus,
    override val createTime: AppTime,
    val amount: String,
    val currency: String,
    /** 链名称；可为 null。 */
    val chainName: String?,
    val address: String,
    val txHash: String,
) : Transaction
