package app.txn.state

import app.paging.PageResult
import app.transaction.Channel
import app.transaction.ValidationStore

/** 交易列表 Store 的意图与加载结果。 */
sealed interface LoadOutcome

/** 刷新：回到第一页并替换列表。 */
data object TxnListRefresh : LoadOutcome

/** 加载下一页。 */
data object TxnListRetry : LoadOutcome

/** 重置：同 [TxnListRefresh]。 */
data object TxnListReset : LoadOutcome

/** 一页加载完成；[replace] 为 true 时是刷新的第一页。 */
data class PageLoaded(val page: PageResult<ValidationStore>, val replace: Boolean) : LoadOutcome

/** 一页加载失败。 */
data class LoadFailed(val code: String, val msg: String?, val replace: Boolean) : LoadOutcome

/** 一条交易的标识：渠道加平台订单号。 */
data class TxnIdentity(val channel: Channel, val platformOrderId: String)

/** 提示一次加载失败。 */
data class ToastEvent(val code: String, val msg: String?)
