package com.bribenex.ui.card

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.card2.Cancel
import app.card2.CardAction
import app.card2.Clear
import app.card2.Confirm
import app.card2.PayPwdChanged
import app.card2.Request
import app.card2.RequestSensitive
import app.card3.AccountStatus
import app.card3.CardSummary
import app.cards.PayPasswordSetupPrompt
import app.cards.PayPasswordSheet
import app.cards.cardDetailEffectsLoop
import app.cards.statusKey
import app.locale.LocalizedStrings
import app.time.AppTime
import app.ui.ComposeUtils
import cardflow.LoadCard
import com.bribenex.presentation.card.CardActionStore
import com.bribenex.presentation.card.CardDetailStore
import kotlinx.coroutines.delay
import navigation.AccountStore
import ui.state.AddressFieldsData
import ui.state.UiError

/**
 * The card detail page: the card from the card list, its status, freeze or unfreeze behind the
 * pay password, and the way to the card's full data.
 */
@Composable
fun CardDetailPageContent(detailStore: CardDetailStore, actionStore: CardActionStore, navigator: AccountStore) {
    val detail by detailStore.state.collectAsState()
    val action by actionStore.state.collectAsState()
    val message = remember { mutableStateOf<String?>(null) }
    LaunchedEffect(detailStore) { detailStore.sendAction(LoadCard) }
    LaunchedEffect(actionStore) { cardDetailEffectsLoop(actionStore, detailStore, navigator, message) }
    Box(Modifier.fillMaxSize()) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                TextButton(onClick = { navigator.back() }) { Text(text("card.action.back")) }
                Text(text("card.detail.title"), style = MaterialTheme.typography.titleLarge)
            }
            when (val card = detail.card) {
                is AddressFieldsData -> CardDetailBody(card.data, actionStore)
                is UiError -> {
                    Text(ComposeUtils.buildErrorMessage(card.code, card.message))
                    TextButton(onClick = { detailStore.sendAction(LoadCard) }) { Text(text("card.action.retry")) }
                }
                else -> CircularProgressIndicator()
            }
            Toast(message)
        }
        val pending = action.pending
        if (pending != null) {
            PayPasswordSheet(
                text(if (pending.action == CardAction.FREEZE) "card.action.freeze" else "card.action.unfreeze"),
                action.payPwd,
                action.submitting,
                action.canSubmit(),
                action.errorCode,
                action.errorMessage,
                { actionStore.sendAction(PayPwdChanged(it)) },
                { actionStore.sendAction(Confirm) },
                { actionStore.sendAction(Cancel) },
            )
        }
        PayPasswordSetupPrompt(action.payPasswordRequired, { actionStore.sendAction(Clear) }, { actionStore.sendAction(Cancel) })
    }
}

@Composable
private fun CardDetailBody(card: CardSummary, actionStore: CardActionStore) {
    Text(card.cardNoMask.orEmpty(), style = MaterialTheme.typography.headlineSmall)
    Text(text(statusKey(card.status)))
    Text(text("card.detail.holder") + ": " + card.holderName)
    Text(text("card.detail.expiry") + ": " + card.expiryMonth.orEmpty() + "/" + card.expiryYear.orEmpty())
    card.activatedAt?.let { Text(text("card.detail.activateTime") + ": " + AppTime.formatDateTime(it)) }
    Text(text("card.detail.currency") + ": " + card.cardCurrency.orEmpty())
    if (card.status == AccountStatus.SYSTEM_FROZEN) Text(text("card.detail.systemFrozenHint"))
    when (card.status) {
        AccountStatus.ACTIVE -> Button(onClick = { actionStore.sendAction(Request(card.cardId, CardAction.FREEZE)) }) {
            Text(text("card.action.freeze"))
        }
        AccountStatus.USER_FROZEN -> Button(onClick = { actionStore.sendAction(Request(card.cardId, CardAction.UNFREEZE)) }) {
            Text(text("card.action.unfreeze"))
        }
        else -> Unit
    }
    OutlinedButton(onClick = { actionStore.sendAction(RequestSensitive(card.cardId)) }) { Text(text("card.action.sensitive")) }
}

/** The last message, shown for a few seconds. */
@Composable
internal fun Toast(message: MutableState<String?>) {
    val shown = message.value ?: return
    Text(shown, color = MaterialTheme.colorScheme.primary)
    LaunchedEffect(shown) {
        delay(3000)
        message.value = null
    }
}

private fun text(key: String): String = LocalizedStrings.format(key)
