/*
 * Forwards every list-store effect to handleValidationResult along with the given state,
 * suspending while it collects.
 */
package app.presentation.sideeffects

import androidx.compose.runtime.MutableState
import com.bribenex.presentation.txn.TxnListStore

class TxnListLoader(private val store: TxnListStore, private val filter: MutableState<String?>) {
    suspend fun run() {
        store.effectFlow.collect { handleValidationResult(it, filter) }
    }
}
