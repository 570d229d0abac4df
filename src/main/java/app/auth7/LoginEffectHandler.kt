/*
 * Turns login effects into UI changes: success navigates to Route.Main, and an error effect is
 * resolved from its code and message into localized text stored in the shared state.
 */
package app.auth7

import androidx.compose.runtime.MutableState
import app.auth3.LoginSucceeded
import app.auth3.ShowError2
import app.auth3.TokenRequest
import app.errors.ErrorResolver
import app.locale.LocalizedStrings
import com.bribenex.core.navigation.Route
import kotlinx.coroutines.flow.FlowCollector

class LoginEffectHandler(
    private val navigator: LoginPageNavigator,
    private val state: MutableState<String?>,
) : FlowCollector<TokenRequest> {
    /**
     * The when has no else branch, so, as an expression, it must cover every TokenRequest subtype
     * with these two branches.
     */
    override suspend fun emit(value: TokenRequest) = when (value) {
        LoginSucceeded -> navigator.navigate(Route.Main)
        is ShowError2 -> {
            val messageText = ErrorResolver.resolve(value.code, value.msg, LocalizedStrings::get)
            state.value = messageText
        }
    }
}
