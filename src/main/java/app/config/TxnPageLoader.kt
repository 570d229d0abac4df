/*
 * Loads the transaction list twenty rows at a time on the io dispatcher, with one TxnLoadJob
 * shared by every page of a load.
 */
package app.config

import app.model.AppDispatchers
import app.network.result.Result
import app.paging.PageResult
import app.time.SystemClock2
import app.transaction.NotificationType
import app.transaction.TxnLoadJob
import app.transaction.ValidationStore
import app.wallet.TransactionRepository
import kotlinx.coroutines.withContext

/**
 * 交易列表的分页加载：每次刷新以当前时间为窗口终点，翻页沿用同一窗口。
 */
class TxnPageLoader(
    private val repository: TransactionRepository,
    private val dispatchers: AppDispatchers,
    private val clock: SystemClock2,
) {
    /**
     * The job is stamped once here, so later pages that reuse it ask for the same window.
     */
    fun createLoadJob(): TxnLoadJob = TxnLoadJob(0L, clock.currentEpochMillis())

    suspend fun loadPage(pageNum: Int, job: TxnLoadJob, query: NotificationType): Result<PageResult<ValidationStore>> =
        withContext(dispatchers.ioDispatcher) {
            repository.fetchTransactionsPage(pageNum, PAGE_SIZE, job, query)
        }

    companion object {
        const val PAGE_SIZE = 20
    }
}
