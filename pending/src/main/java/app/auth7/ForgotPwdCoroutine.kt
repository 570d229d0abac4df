package app.auth7

import com.bribenex.presentation.auth.ForgotPwdStore
import o.a0_2

internal suspend fun ForgotPwdCoroutine(
    store: ForgotPwdStore,
    source: a0_2,
    target: a0_2,
) {
    // Both sources go to one collector. This runs until the flow completes or the caller is
    // cancelled.
    store.effectFlow.collect(R8.t_2(source, 7, target))
}
