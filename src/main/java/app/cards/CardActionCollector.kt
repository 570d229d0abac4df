/*
 * Turns each card event from a flow into a UI reaction. A success event formats its toast key into
 * a localized message, passes it to onMessage and then calls onDone. An error event may post a
 * built message. The sensitive-card and pay-password events navigate through the AccountStore. Any
 * other event type throws ParcelException, which ends the collection.
 */
package app.cards

import app.card2.CardEvent
import app.card2.GoSensitiveEvent
import app.card2.PayPasswordEvent
import app.card2.ShowErrorMessageEvent
import app.card2.SucceededEvent
import app.locale.LocalizedStrings
import app.parcel.ParcelException
import app.ui.ComposeUtils
import com.bribenex.core.navigation.Route
import kotlinx.coroutines.flow.FlowCollector
import navigation.AccountStore

/**
 * Holds no state of its own, so every reaction goes through the two callbacks or the navigator.
 */
internal class CardActionCollector(
    private val onMessage: (String) -> Unit,
    private val onDone: () -> Unit,
    private val navigator: AccountStore,
) : FlowCollector<CardEvent> {
    override suspend fun emit(value: CardEvent) {
        if (value is SucceededEvent) {
            onMessage(LocalizedStrings.instance.format(value.toastKey))
            onDone()
        } else if (value is ShowErrorMessageEvent) {
            // A message is only built when the first lookup yields nothing
            val msg = if (ComposeUtils.inlineErrorMessageOrNull(value.code, null) == null) {
                ComposeUtils.buildErrorMessage(value.code, value.msg)
            } else {
                null
            }
            // msg is null whenever the inline lookup found a message, so onMessage is not called
            // for that code.
            if (msg != null) {
                onMessage(msg)
            }
        } else if (value is GoSensitiveEvent) {
            navigator.navigate(Route.CardSensitive(value.cardId))
        } else if (value == PayPasswordEvent) {
            navigator.navigate(Route.PayPassword)
        } else {
            throw ParcelException(0)
        }
    }
}
