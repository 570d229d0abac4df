package app.txn.state

import app.network.result.Failure
import app.network.result.Success
import app.transaction.TxnLoadJob
import app.transaction.ValidationStore
import com.bribenex.presentation.Store
import com.bribenex.presentation.txn.TxnListStore
import errorinfo.code
import errorinfo.message
import ui.state.ListUiState

/**
 * 加载 [pageNum] 页并把结果交回 Store：成功为 [PageLoaded]，失败为 [LoadFailed]（无错误码时用 "S0001"）。
 */
class TxnListLoader(
    private val store: TxnListStore,
    private val pageNum: Int,
    private val job: TxnLoadJob,
    private val replace: Boolean,
) : suspend (Store<ListUiState<ValidationStore>, LoadOutcome, ToastEvent>) -> Unit {
    override suspend fun invoke(s: Store<ListUiState<ValidationStore>, LoadOutcome, ToastEvent>) {
        when (val result = store.listRepository.loadPage(pageNum, job, store.query)) {
            is Success -> store.sendAction(PageLoaded(result.value, replace))
            is Failure -> store.sendAction(LoadFailed(result.error.code() ?: "S0001", result.error.message, replace))
        }
    }
}
