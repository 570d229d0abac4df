package app.presentation.sideeffects

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import app.txn.state.TxnListRetry
import com.bribenex.presentation.txn.TxnListStore

class TxnListLoader2(
    private val listState: LazyListState,
    private val store: TxnListStore,
) {
    suspend fun run() {
        // snapshotFlow emits only when the flag changes, so each arrival at the end loads the next
        // page once.
        snapshotFlow { !listState.canScrollForward }
            .collect { if (it) store.sendAction(TxnListRetry) }
    }
}
