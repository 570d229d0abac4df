package app.transaction

/** 交易状态；未知值归 [UNKNOWN]。 */
enum class TransactionStatus(val code: Int?) {
    PENDING(0),
    PROCESSING(1),
    SUCCESS(2),
    FAILED(3),
    CLOSED(4),
    UNKNOWN(null);

    companion object {
        fun fromCode(code: Int): TransactionStatus = entries.firstOrNull { it.code == code } ?: UNKNOWN
    }
}
