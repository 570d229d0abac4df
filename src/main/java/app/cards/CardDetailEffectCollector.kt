/*
 * Reacts to card events from the action store on the detail screen. A success event writes a
 * localized toast into messageState and sends CardRefreshed with the event's status to the detail
 * store. An error event may write a built message, and the sensitive-card and pay-password events
 * navigate. Each branch returns, so only one reaction runs per event, and unknown events throw
 * ParcelException.
 */
package app.cards

import androidx.compose.runtime.MutableState
import cardflow.CardRefreshed
import app.card2.GoSensitiveEvent
import app.card2.PayPasswordEvent
import app.card2.ShowErrorMessageEvent
import app.card2.CardEvent
import app.card2.SucceededEvent
import app.locale.LocalizedStrings
import app.parcel.ParcelException
import app.ui.ComposeUtils
import com.bribenex.core.navigation.Route
import com.bribenex.presentation.card.CardDetailStore
import kotlinx.coroutines.flow.FlowCollector
import navigation.AccountStore

internal class CardDetailEffectCollector(
    private val store: CardDetailStore,
    private val navigator: AccountStore,
    private val messageState: MutableState<String?>,
) : FlowCollector<CardEvent> {

    override suspend fun emit(value: CardEvent) {
        if (value is SucceededEvent) {
            messageState.value = LocalizedStrings.instance.format(value.toastKey)
            // Sent after messageState is set, carrying the success status from the event itself.
            store.sendAction(CardRefreshed(status = value.status))
            return
        }
        if (value is ShowErrorMessageEvent) {
            // A message is only built when the first lookup yields nothing
            val msg = if (ComposeUtils.inlineErrorMessageOrNull(value.code, null) == null) {
                ComposeUtils.buildErrorMessage(value.code, value.msg)
            } else {
                null
            }
            if (msg != null) {
                // When the inline lookup found a message, messageState keeps whatever value it
                // held before.
                messageState.value = msg
            }
            return
        }
        if (value is GoSensitiveEvent) {
            navigator.navigate(Route.CardSensitive(value.cardId))
            return
        }
        if (value == PayPasswordEvent) {
            navigator.navigate(Route.PayPassword)
            return
        }
        // Reached only by event types that none of the four checks matched.
        throw ParcelException(0)
    }
}
