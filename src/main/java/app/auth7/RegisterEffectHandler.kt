/*
 * Applies registration effects: success and NavigateEffect move the navigator, ShowErrorWithHint
 * writes error text into the shared state, and any other NavigationEffect is dropped by the else
 * branch.
 */
package app.auth7

import androidx.compose.runtime.MutableState
import app.auth3.NavigateEffect
import app.auth3.NavigationEffect
import authflow.RegistrationCompleted as RegisterSucceeded
import app.auth3.ShowErrorWithHint
import app.errors.ErrorResolver
import app.locale.LocalizedStrings
import com.bribenex.core.navigation.Route
import kotlinx.coroutines.flow.FlowCollector
import navigation.AccountStore

class RegisterEffectHandler(
    private val navigator: AccountStore,
    private val state: MutableState<String?>,
) : FlowCollector<NavigationEffect> {
    /**
     * Success always goes to Route.Main; an effect of another kind changes nothing.
     */
    override suspend fun emit(value: NavigationEffect) = when (value) {
        RegisterSucceeded -> navigator.navigate(Route.Main)
        is NavigateEffect -> navigator.navigate(value.route)
        is ShowErrorWithHint -> {
            val hintKey = value.hintKey
            // A non-null hint key takes precedence and is formatted directly, ignoring code and
            // message; only without one does ErrorResolver build the text.
            val messageText = if (hintKey != null) {
                LocalizedStrings.format(hintKey)
            } else {
                ErrorResolver.resolve(value.code, value.msg, LocalizedStrings::get)
            }
            state.value = messageText
        }
        else -> Unit
    }
}
