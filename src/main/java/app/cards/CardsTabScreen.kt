/*
 * Lays out the cards tab. CardsTabScreen wires the model and callbacks into CardScreenContent, and
 * the pieces here draw its parts: the header, the page for each application state, one pager page
 * per card, the toast and the apply banner. The page the user swipes to is reported up as the
 * selected card, which decides whose transactions txnSection shows. Card status drives the
 * visuals: statusKey turns it into a text key, and only an active or user-frozen card offers a
 * button that sends the card id to onFreeze.
 */
package app.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.card3.AccountStatus
import app.cardapply.ui.AddressFormHelper
import app.locale.LocalizedStrings.get as t
import app.ui.common.AccountScreensButton
import app.ui.common.ToastMessage
import app.ui.common.clickableWithRole
import app.ui.pager.CardApplyState
import app.ui.pager.CardCountLambda
import app.ui.pager.CardProductPreviewModel
import app.ui.pager.CardStatus
import app.ui.pager.CardTabItemData
import app.ui.pager.CardTheme
import app.ui.pager.CardsTabModel
import app.ui.text.AppTheme
import kotlinx.coroutines.CoroutineScope

/** The cards tab's page ([CardScreenContent]); the apply banner shows while the user has no card. */
@Composable
fun CardsTabScreen(
    uiState: CardsTabModel?,
    isBusy: Boolean,
    onRefresh: (() -> Unit)?,
    onRefreshTransactions: () -> Unit,
    onDismissTxnToast: () -> Unit,
    onDetail: (String) -> Unit,
    onFreeze: (String) -> Unit,
    txnSection: @Composable () -> Unit,
    screenState: LazyListState,
    onSelectedCardIdChange: (String) -> Unit,
    onApply: () -> Unit,
    onBell: () -> Unit,
    content: @Composable BoxScope.() -> Unit,
) {
    // The page index lives only in this composition, starts at the first card and is not saved
    // across recreation.
    val selectedPage = remember { mutableStateOf(0) }
    val cards = uiState?.cards.orEmpty()
    // The card page shown picks the card whose transactions show.
    LaunchedEffect(selectedPage.value, cards) { cards.getOrNull(selectedPage.value)?.let { onSelectedCardIdChange(it.cardId) } }
    // A reload first clears the transaction toast, then reloads the cards when a refresh is given,
    // and always reloads the transactions last.
    val reload = { onDismissTxnToast(); onRefresh?.invoke(); onRefreshTransactions() }
    // The loading flag passed on is true only for a first load, while busy with no model yet; the
    // banner flag is true only in NO_CARD mode. CardScreenContent returns a composable, which is
    // invoked here with the current composer.
    CardScreenContent(
        screenState, isBusy && uiState == null, reload, uiState?.mode == CardApplyState.NO_CARD, onApply,
        content as ComposableLambda,
        uiState, isBusy, onBell, selectedPage, onDetail, onFreeze, txnSection as ComposableLambda,
    ).invoke(currentComposer, 0)
}

/** The tab's title and the notifications, marked while the model says some are unread. */
@Composable
fun CardsHeader(summary: CardsTabModel?, loading: Boolean, onBell: () -> Unit) {
    val colors = AppTheme.colors
    Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(t("tab.cards"), Modifier.weight(1f), color = Color(colors.textPrimary), fontSize = 20.sp, fontWeight = FontWeight.SemiBold)
        Box {
            Text(t("home.a11y.notifications"), Modifier.clickableWithRole(true, t("home.a11y.notifications"), Role.Button, onBell), color = Color(colors.textPrimary), fontSize = 14.sp)
            // The 8 dp dot shows only when unreadBadge is true, so a null model shows none.
            if (summary?.unreadBadge == true) Box(Modifier.align(Alignment.TopEnd).size(8.dp).background(Color(colors.danger), CircleShape))
        }
    }
}

/** Shown while the cards load again. */
@Composable
fun CardsLoadingPlaceholder() = Notice(t("assets.refresh.refreshing"), "", null) {}

/** The page of [summary]: no card (the product on offer), the application, or one page per card. */
@Composable
fun CardsGalleryPageContent(
    summary: CardsTabModel,
    page: Int,
    onPageChange: (Int) -> Unit,
    onReapply: () -> Unit,
    onDetail: (String) -> Unit,
    onFreeze: (String) -> Unit,
    txnSection: @Composable () -> Unit,
    listState: LazyListState,
) {
    when (summary.mode) {
        CardApplyState.NO_CARD -> {
            Notice(t("card.empty.title"), t("card.empty.subtitle"), null) {}
            summary.productPreview?.let { ProductPreview(it) }
        }
        CardApplyState.APPLYING -> {
            Notice(t("card.apply.pendingTitle"), t("card.apply.pendingDesc", summary.applyOrderId), null) {}
            Box(Modifier.padding(horizontal = 16.dp)) { AddressFormHelper.ApplySummaryContent(summary.applyOrderId.orEmpty(), summary.applyCardLabel, summary.applyTimeText) }
        }
        // A rejection shows its fail reason, or just the title when there is none, since Notice
        // drops an empty body.
        CardApplyState.REJECTED -> Notice(t("card.apply.rejectedTitle"), summary.applyFailReason.orEmpty(), t("card.apply.reapply"), onReapply)
        CardApplyState.HAS_CARDS -> {
            // page only seeds the pager on first composition; later changes to it do not move the
            // pager, which holds one page per card.
            val pagerState = rememberPagerState(page) { summary.cards.size }
            // Keyed on the current page, the effect restarts on every swipe and runs
            // CardCountLambda with onPageChange and the pager state.
            @Suppress("UNCHECKED_CAST")
            LaunchedEffect(pagerState.currentPage, block = CardCountLambda(onPageChange, pagerState, null) as suspend CoroutineScope.() -> Unit)
            HorizontalPager(pagerState) { CardPage(summary.cards[it], onDetail, onFreeze) }
            txnSection()
        }
    }
}

/** Room below the page for the apply banner drawn over the list's bottom. */
@Composable
fun SuccessToastOverlayIfVisible() = Spacer(Modifier.height(120.dp))

/** The offer to apply for a card, at [modifier]. */
@Composable
fun CardsBannerIfNeeded(onClick: () -> Unit, modifier: Modifier) {
    Box(modifier.padding(bottom = 64.dp)) { AccountScreensButton(t("card.action.apply"), onClick, true) }
}

/** The last card action's or load's [message] over the page, else the transactions' [txnError]. */
@Composable
fun BoxScope.SelectedCardContent(message: String, txnError: String, onClearMessage: () -> Unit, actions: CardsRuntime) {
    // A card message takes the toast first; the transaction error shows only when there is no
    // message, and dismissing it calls the runtime's onDismissTxnToast instead of onClearMessage.
    if (message.isNotEmpty()) ToastMessage(message, onClearMessage) else if (txnError.isNotEmpty()) ToastMessage(txnError, actions.onDismissTxnToast)
}

/** One card, which opens its detail, and its freeze or unfreeze. */
@Composable
private fun CardPage(card: CardTabItemData, onDetail: (String) -> Unit, onFreeze: (String) -> Unit) {
    val colors = AppTheme.colors
    // A card with no masked number shows its id, which also serves as the tap's accessibility
    // label.
    val number = card.card.maskedPan ?: card.cardId
    val frozen = card.status == CardStatus.USER_FROZEN || card.status == CardStatus.SYSTEM_FROZEN
    Column(Modifier.padding(16.dp)) {
        Column(
            Modifier.fillMaxWidth().background(Color(if (card.card.skin == CardTheme.GOLD) colors.bgBrand else colors.surface), RoundedCornerShape(12.dp))
                .clickableWithRole(true, number, Role.Button) { onDetail(card.cardId) }.padding(16.dp),
        ) {
            Row {
                Text(number, Modifier.weight(1f), color = Color(colors.textPrimary), fontSize = 16.sp)
                // The status maps to AccountStatus by enum name, so the two enums must share
                // names. Only ACTIVE is coloured as success; every other status is coloured as
                // danger.
                Text(t(statusKey(AccountStatus.valueOf(card.status.name))), color = Color(if (card.status == CardStatus.ACTIVE) colors.success else colors.danger))
            }
            if (frozen) Text(t("card.list.frozenHint"), color = Color(colors.textSecondary), fontSize = 12.sp)
        }
        // ACTIVE offers freeze and USER_FROZEN offers unfreeze; a system-frozen, closed, expired
        // or pending card gets no button. For example, SYSTEM_FROZEN shows the frozen hint but
        // leaves freeze null, so the user cannot lift a system freeze here.
        val freeze = if (card.status == CardStatus.ACTIVE) "card.action.freeze" else if (card.status == CardStatus.USER_FROZEN) "card.action.unfreeze" else null
        // Both labels call onFreeze with only the card id; CardsMapping's freezeAction then picks
        // UNFREEZE for a user-frozen card and FREEZE otherwise.
        if (freeze != null) Box(Modifier.padding(top = 12.dp)) { AccountScreensButton(t(freeze), { onFreeze(card.cardId) }, true) }
    }
}

/** The product on offer: name, kind, fees (a list price before the fee charged) and network. */
@Composable
private fun ProductPreview(model: CardProductPreviewModel) {
    Column(Modifier.padding(horizontal = 32.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        AddressFormHelper.showLabelledText(model.productName, model.cardLabel)
        for ((key, fee) in listOf("card.apply.issuanceFee" to model.issueFee, "card.apply.annualFee" to model.yearlyFee)) {
            // Each fee row joins whichever of the struck list price and the charged text exist,
            // list price first. For example, "10 USDT" and "5 USDT" give "10 USDT 5 USDT", and
            // with only the charged text, that text shows alone.
            AddressFormHelper.showLabelledText(t(key), listOfNotNull(fee.struckOriginalText, fee.primaryText).joinToString(" "))
        }
        AddressFormHelper.showLabelledText(t("card.apply.feeRate"), model.feeRateRangeText)
        AddressFormHelper.showLabelledText(t("card.apply.channelFixedFee"), model.channelFixedFeeText)
        AddressFormHelper.showLabelledText(t("card.preview.networkLabel"), t("card.preview.networkValue", model.networkText))
    }
}

/** The text key of a card's status. */
fun statusKey(status: AccountStatus): String = when (status) {
    AccountStatus.PENDING_ACTIVATION -> "card.status.pendingActivation"
    AccountStatus.ACTIVE -> "card.status.active"
    // A freeze by the user uses the plain frozen text, while a system freeze has its own key.
    AccountStatus.USER_FROZEN -> "card.status.frozen"
    AccountStatus.CLOSED -> "card.status.closed"
    AccountStatus.EXPIRED -> "card.status.expired"
    AccountStatus.SYSTEM_FROZEN -> "card.status.systemFrozen"
    AccountStatus.UNKNOWN -> "card.status.unknown"
}

@Composable
private fun Notice(title: String, body: String, action: String?, onAction: () -> Unit) {
    val colors = AppTheme.colors
    Column(Modifier.fillMaxWidth().padding(32.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(title, color = Color(colors.textPrimary), fontSize = 16.sp, fontWeight = FontWeight.Medium)
        // An empty body is left out, which is how the loading placeholder shows only its title.
        if (body.isNotEmpty()) Text(body, Modifier.padding(top = 8.dp), color = Color(colors.textSecondary), fontSize = 13.sp)
        // The button appears only when there is an action text; every Notice call here except the
        // rejection passes null.
        if (action != null) Box(Modifier.padding(top = 24.dp)) { AccountScreensButton(action, onAction, true) }
    }
}
