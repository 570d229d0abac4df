/*
 * Forwards every effect from the detail store to handleValidationResult along with the selected-id
 * state, suspending while it collects.
 */
package app.presentation.sideeffects

import com.bribenex.presentation.txn.TxnDetailStore
import androidx.compose.runtime.MutableState

class TxnDetailEffect(private val store: TxnDetailStore, private val selectedId: MutableState<String?>) {
    suspend fun run() {
        store.effectFlow.collect { handleValidationResult(it, selectedId) }
    }
}
