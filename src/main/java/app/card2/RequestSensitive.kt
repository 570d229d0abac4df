package app.card2

/** 请求对指定卡的敏感操作。 */
data class RequestSensitive(val cardId: String) : CardActionEvent
