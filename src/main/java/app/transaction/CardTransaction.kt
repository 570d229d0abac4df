package app.transaction

import app.time.AppTime

/**
 * 卡交易。
 */
data class CardTransaction(
    override val platformOrderId: String,
    override val type: TransactionType,
    override val direction: TransactionDirection,
    override val status: TransactionStatus,
    override val createTime: AppTime,
    val merchantName: String,
    val fiatAmount: String,
    val fiatCurrency: String,
    val usdtAmount: String,
    val feeAmount: String?,
    val feeCurrency: String?,
    val fxFee: String?,
    val cardId: String,
    /** 脱敏卡号。 */
    val cardNoMask: String?,
) : Transaction {
    // toString 以 "Tevau" 为前缀输出。
    override fun toString(): String =
        "Tevau(platformOrderId=$platformOrderId, type=$type, direction=$direction, status=$status, " +
            "createTime=$createTime, merchantName=$merchantName, fiatAmount=$fiatAmount, " +
            "fiatCurrency=$fiatCurrency, usdtAmount=$usdtAmount, feeAmount=$feeAmount, " +
            "feeCurrency=$feeCurrency, fxFee=$fxFee, cardId=$cardId, cardNoMask=$cardNoMask)"
}
