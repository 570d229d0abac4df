package app.txn.state

import com.bribenex.presentation.Store
import com.bribenex.presentation.txn.TxnDetailStore
import kotlinx.coroutines.withContext

/** 按渠道加载详情并以 [LoadedTxn] 交回 Store。 */
class TxnDetailLoader(
    private val store: TxnDetailStore,
) : suspend (Store<TxnDetailState, TxnState, ToastState>) -> Unit {
    override suspend fun invoke(s: Store<TxnDetailState, TxnState, ToastState>) {
        val plugin = store.repository
        val result = withContext(plugin.logger.ioDispatcher) {
            plugin.config.fetchTransactionDetail(store.platformOrderId, store.channel)
        }
        store.sendAction(LoadedTxn(result))
    }
}
