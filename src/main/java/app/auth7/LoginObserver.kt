/*
 * run suspends while collecting the login store's effects, giving each one to a handler built on
 * the given navigator and state.
 */
package app.auth7

import androidx.compose.runtime.MutableState
import com.bribenex.presentation.auth.LoginStore

class LoginObserver(
    private val store: LoginStore,
    private val navigator: LoginPageNavigator,
    private val state: MutableState<String?>,
) { suspend fun run() { store.effectFlow.collect(LoginEffectHandler(navigator, state)) } }
