package app.transaction

import app.time.AppTime

/**
 * 交易列表中的一条记录；[channel] 与 [platformOrderId] 一起标识一条交易，也决定详情接口。
 */
data class ValidationStore(
    val platformOrderId: String,
    val type: TransactionType,
    val direction: TransactionDirection,
    /** 带符号的金额文本，例如 "+12.50"。 */
    val amount: String,
    val currency: String,
    val status: TransactionStatus,
    val cardId: String?,
    val channel: Channel,
    /** 商户等参考信息；空白时为 null。 */
    val reference: String?,
    val createTime: AppTime,
)
