package app.auth7

import app.payment.ResultCollector
import com.bribenex.presentation.auth.ChangeLoginPasswordStore
import o.a0_2

/**
 * Suspends until the effect flow completes or the caller is cancelled.
 */
internal suspend fun ChangeLoginPasswordCoroutine(store: ChangeLoginPasswordStore, source: a0_2) {
    store.effectFlow.collect(ResultCollector(source, 4))
}
