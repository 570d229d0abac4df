package app.card2

/** 请求查看指定卡的敏感信息。 */
data class ViewSensitive(val cardId: String) : GateRequest
