package app.card2

/** 待确认的卡操作。 */
data class PendingCardAction(val cardId: String, val action: CardAction)
