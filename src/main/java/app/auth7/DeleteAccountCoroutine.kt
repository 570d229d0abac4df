/*
 * Feeds every DeleteAccountStore effect to a ResultCollector over `source` with 5, suspending
 * while collecting.
 */
package app.auth7

import app.payment.ResultCollector
import com.bribenex.presentation.auth.DeleteAccountStore
import androidx.compose.runtime.MutableState

internal suspend fun DeleteAccountCoroutine(store: DeleteAccountStore, source: MutableState<String?>) {
    store.effectFlow.collect(ResultCollector(source, 5))
}
