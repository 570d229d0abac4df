package app.card2

/** 请求确认一项卡操作。 */
data class Request(val cardId: String, val action: CardAction) : CardActionEvent
