package app.card2

import app.card4.CardSensitiveUrl
import app.network.result.Result

/** url 处理结果 */
data class UrlResult(val result: Result<CardSensitiveUrl>) : CardSensitiveIntent
