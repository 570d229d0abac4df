package app.card2

/** 对指定卡执行一项操作。 */
data class CardActionGate(val cardId: String, val action: CardAction) : GateRequest
