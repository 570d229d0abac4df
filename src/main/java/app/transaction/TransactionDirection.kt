package app.transaction

/** 资金方向；协议值 1 入账，2 出账。 */
enum class TransactionDirection(val code: Int) {
    IN(1),
    OUT(2),
}
