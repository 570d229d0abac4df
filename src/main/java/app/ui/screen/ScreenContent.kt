/*
 * Chooses the home tab's card block from the RequestStatus it is given. The NONE and REJECTED
 * states share one action that sends ApplyCardClicked to the home store. ACTIVE lists the cards
 * read from the runtime's card state, and a tap on any of them calls onManage. A card coroutine is
 * started alongside the section whatever the status.
 */
package app.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.assets.HomeEvent
import app.card2.CardsData
import app.card3.AccountStatus
import app.cards.ApplyCardCoroutine
import app.cards.statusKey
import app.home.HomeRuntime
import app.locale.LocalizedStrings
import app.ui.common.AccountScreensButton
import app.ui.common.clickableWithRole
import app.ui.pager.RequestStatus
import app.ui.text.AppTheme
import kotlinx.coroutines.CoroutineScope
import ui.state.AddressFieldsData

/**
 * The home tab's card section by where the user stands with cards: the offer to apply, the
 * application under review, a rejected one to resubmit, or the cards (each opening the cards tab
 * through [onManage]).
 */
@Composable
fun ScreenContent(cardMode: RequestStatus, runtime: HomeRuntime, onManage: () -> Unit) {
    // The palette is read once for every branch below.
    val colors = AppTheme.colors
    val cards = runtime.cards
    // Because the only key is Unit, the coroutine starts once when the section enters composition
    // and is cancelled when it leaves; the block built on later recompositions is not launched
    // again.
    LaunchedEffect(Unit, ApplyCardCoroutine(cards, null) as suspend CoroutineScope.() -> Unit)
    // Both the apply and reapply buttons send this same event.
    val apply = { runtime.store.sendAction(HomeEvent.ApplyCardClicked) }
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        when (cardMode) {
            RequestStatus.NONE -> {
                Text(LocalizedStrings.get("home.card.none"), color = Color(colors.textSecondary), fontSize = 14.sp)
                Box(Modifier.padding(top = 12.dp)) { AccountScreensButton(LocalizedStrings.get("home.card.apply"), apply, true) }
            }
            RequestStatus.APPLYING -> Text(LocalizedStrings.get("home.card.applyReview"), color = Color(colors.textSecondary), fontSize = 14.sp)
            RequestStatus.REJECTED -> {
                Text(LocalizedStrings.get("card.apply.rejectedTitle"), color = Color(colors.textSecondary), fontSize = 14.sp)
                Box(Modifier.padding(top = 12.dp)) { AccountScreensButton(LocalizedStrings.get("card.apply.reapply"), apply, true) }
            }
            RequestStatus.ACTIVE -> {
                // Any UI state other than AddressFieldsData gives null and so no card rows; the
                // inner data must be CardsData or null for this cast to hold.
                val data = (cards.state.ui as? AddressFieldsData<*>)?.data as CardsData?
                for (card in data?.cards.orEmpty()) {
                    // Both the user and the system freeze show the same "frozen" text.
                    val frozen = card.status == AccountStatus.USER_FROZEN || card.status == AccountStatus.SYSTEM_FROZEN
                    Row(
                        Modifier.padding(bottom = 8.dp).fillMaxWidth()
                            .background(Color(colors.surface), RoundedCornerShape(12.dp))
                            .clickableWithRole(true, card.cardNoMask ?: card.cardId, Role.Button, onManage)
                            .padding(16.dp),
                    ) {
                        Text(card.cardNoMask ?: card.cardId, Modifier.weight(1f), color = Color(colors.textPrimary), fontSize = 15.sp)
                        // Only ACTIVE is drawn in the success colour; every other status, frozen
                        // included, uses danger.
                        Text(
                            LocalizedStrings.get(if (frozen) "home.card.frozen" else statusKey(card.status)),
                            color = Color(if (card.status == AccountStatus.ACTIVE) colors.success else colors.danger),
                            fontSize = 13.sp,
                        )
                    }
                }
            }
        }
    }
}
