/*
 * Feeds every ForgotPwdStore effect to an R8.t_2 built from both states and 7, suspending while
 * collecting.
 */
package app.auth7

import com.bribenex.presentation.auth.ForgotPwdStore
import androidx.compose.runtime.MutableState

internal suspend fun ForgotPwdCoroutine(
    store: ForgotPwdStore,
    source: MutableState<String?>,
    target: MutableState<Boolean>,
) {
    store.effectFlow.collect(R8.t_2(source, 7, target))
}
