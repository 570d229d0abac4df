package app.auth7

import app.payment.ResultCollector
import com.bribenex.presentation.auth.DeleteAccountStore
import o.a0_2

internal suspend fun DeleteAccountCoroutine(store: DeleteAccountStore, source: a0_2) {
    // Suspends until the effect flow completes or the caller is cancelled.
    store.effectFlow.collect(ResultCollector(source, 5))
}
