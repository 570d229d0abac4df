package app.card2

import app.network.result.Result

/** url 处理结果 */
data class UrlResult(val r: Result<Unit>) : ApplyCardEvent
