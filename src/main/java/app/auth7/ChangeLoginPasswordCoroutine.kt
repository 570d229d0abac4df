/*
 * Feeds every change-password store effect to a ResultCollector over `source` with 4, suspending
 * while collection runs.
 */
package app.auth7

import app.payment.ResultCollector
import com.bribenex.presentation.auth.ChangeLoginPasswordStore
import androidx.compose.runtime.MutableState

internal suspend fun ChangeLoginPasswordCoroutine(store: ChangeLoginPasswordStore, source: MutableState<String?>) {
    store.effectFlow.collect(ResultCollector(source, 4))
}
