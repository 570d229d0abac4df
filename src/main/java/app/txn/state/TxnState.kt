package app.txn.state

import app.network.result.Result
import ui.state.AddressFieldsContainer

/** 交易详情 Store 的意图。 */
sealed interface TxnState

/** 加载（或重新加载）详情。 */
data object TxnDetailRefresh : TxnState

/** 详情加载完成；成功值的类型随渠道而定（[app.transaction.Transaction] 的一种）。 */
data class LoadedTxn(val result: Result<Any>) : TxnState

/** 交易详情页状态。 */
data class TxnDetailState(val data: AddressFieldsContainer<Any>, val loading: Boolean)

/** 提示一次加载失败。 */
data class ToastState(val code: String, val msg: String?)
