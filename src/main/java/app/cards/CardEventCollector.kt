package app.cards

import androidx.compose.runtime.MutableState
import cardflow.CardsEffect as CardEffect
import cardflow.RegisterIdle
import app.card2.ShowError as RegisterInput
import cardflow.DismissKycGate as ShowError
import app.errors.ErrorResolver
import app.locale.LocalizedStrings
import navigation.AccountStore as TabController
import com.bribenex.core.navigation.Route
import kotlinx.coroutines.flow.FlowCollector

/** Routes card events to navigation or shows a resolved error message. */
class CardEventCollector(
    val navigator: TabController,
    val message: MutableState<String>
) : FlowCollector<CardEffect> {
    override suspend fun emit(event: CardEffect) {
        // RegisterIdle opens the apply-card route, and ShowError opens the Kyc route.
        if (event == RegisterIdle) {
            this.navigator.navigate(Route.ApplyCard)
        } else if (event == ShowError) {
            this.navigator.navigate(Route.Kyc)
        } else {
            // Any effect other than the three handled types is left alone.
            if (event !is RegisterInput) {
                return
            }
            val it = event
            val str = it.code
            // The resolved text replaces the shown message and falls back to the event's own
            // message.
            this.message.value = ErrorResolver.resolve(str, it.message, LocalizedStrings::get)
        }
    }
}
