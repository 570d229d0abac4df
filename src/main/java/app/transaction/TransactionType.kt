package app.transaction

/** 交易类型；[code] 为协议值，未知值归 [OTHER]。 */
enum class TransactionType(val code: Int?) {
    DEPOSIT(1),
    CARD_SPEND(2),
    CARD_REFUND(3),
    ADJUSTMENT_IN(4),
    ADJUSTMENT_OUT(5),
    OTHER(null);

    companion object {
        fun fromCode(code: Int): TransactionType = entries.firstOrNull { it.code == code } ?: OTHER
    }
}
