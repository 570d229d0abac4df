/*
 * Each run call suspends collecting the register store's effects through a new
 * RegisterEffectHandler sharing the navigator and state.
 */
package app.auth7

import androidx.compose.runtime.MutableState
import com.bribenex.presentation.auth.RegisterStore
import navigation.AccountStore

class RegisterObserver(
    private val store: RegisterStore,
    private val navigator: AccountStore,
    private val state: MutableState<String?>,
) {
    suspend fun run() {
        store.effectFlow.collect(RegisterEffectHandler(navigator, state))
    }
}
