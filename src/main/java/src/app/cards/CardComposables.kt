/*
 * Builds the cards tab in Compose. CardsTabContent opens a Koin scope for each tab instance, takes
 * the cards store and the card action store from it, and closes that scope when it leaves
 * composition. CardStateContent maps the cards store's state to a tab UI model, and
 * CardPreviewContent hands that model to the screen. CardActionSection runs the freeze and
 * unfreeze flow, with a pay-password setup prompt and a password sheet. One message state held in
 * CardsTabContent is set by action results and load effects, and it is cleared when the account
 * state changes or the user dismisses it.
 */
package app.cards

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import navigation.AccountStore
import app.card2.Cancel as CancelCardAction
import app.card2.CardAction
import app.card2.CardsData
import app.card2.CardsState
import app.card2.Clear as ConfirmCardAction
import app.card2.Confirm as ConfirmPwdPrompt
import app.card2.Cancel as DismissPwdPrompt
import app.card2.PayPwdChanged
import app.card2.Request
import app.cardapply.ui.AddressFormHelper
import app.carddata.ApplicationPending
import app.carddata.ApplicationRejected
import app.carddata.CardList
import app.carddata.NoCards
import app.carddata.overview
import app.cards.mapping.freezeAction
import app.cards.mapping.isLoading
import app.cards.mapping.toCardItem
import app.format.number.NumberFormatUtils
import app.locale.LocalizedStrings
import app.session2.UserStatePresenter
import app.time.AppTime
import app.ui.pager.CardProductPreviewModel
import app.ui.pager.CardApplyState as CardsTabStatus
import app.ui.pager.CardsTabModel as CardsTabUiState
import app.ui.pager.feeValueDisplay
import cardflow.ApplyCardClicked
import cardflow.CloseKycGate
import cardflow.KycGateDismissed
import cardflow.Load
import cardflow.SilentRefresh
import com.bribenex.core.navigation.Route
import com.bribenex.presentation.card.CardActionStore
import com.bribenex.presentation.card.CardsStore
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import ui.state.AddressFieldsData
import uistate.Loading
import app.ui.common.kycGateDialog
import components.LoadingMask

/** Gives every cards tab instance its own Koin scope id. */
var cardsTabCounter = 0

@Composable
fun CardActionSection(
    store: CardActionStore,
    accountStore: AccountStore,
    onMessage: (String) -> Unit,
    onRefreshFrozenCards: () -> Unit,
) {
    // Collecting the store's state as Compose state makes every state change recompose the prompt,
    // the sheet and the mask below.
    val state = store.state.collectAsState()
    // Keyed on store, so collection restarts only when a different store is passed in. A done
    // action's toast and an error go to onMessage, and a done action reloads the cards.
    LaunchedEffect(store) {
        cardActionsLoop(store, onMessage, onRefreshFrozenCards, accountStore)
    }
    // Visibility comes only from payPasswordRequired. Confirming and cancelling both become store
    // actions, so the store decides what follows.
    PayPasswordSetupPrompt(
        state.value.payPasswordRequired,
        { store.sendAction(ConfirmCardAction) },
        { store.sendAction(CancelCardAction) },
    )
    val pending = state.value.pending
    // The sheet exists only while an action waits for a password. Its title uses the freeze string
    // for FREEZE and the unfreeze string for any other action.
    if (pending != null) {
        val title = LocalizedStrings.format(
            if (pending.action == CardAction.FREEZE) "card.action.freeze" else "card.action.unfreeze"
        )
        // The sheet keeps no text of its own: each keystroke goes to the store as PayPwdChanged,
        // and the value shown is read back from state. canSubmit decides whether confirming is
        // allowed.
        PayPasswordSheet(
            title,
            state.value.payPwd,
            state.value.submitting,
            state.value.canSubmit(),
            state.value.errorCode,
            state.value.errorMessage,
            { input: String -> store.sendAction(PayPwdChanged(input)) },
            { store.sendAction(ConfirmPwdPrompt) },
            { store.sendAction(DismissPwdPrompt) },
        )
    }
    LoadingMask(state.value.submitting)
}

@Composable
fun CardPreviewContent(
    uiState: CardsTabUiState?,
    isLoading: Boolean,
    actions: CardsRuntime,
    message: String,
    accountTitle: String,
    onClearMessage: () -> Unit,
) {
    // Either a cards load or a transaction refresh puts the screen into its busy state.
    val isBusy = isLoading || actions.txnRefreshing
    // Refreshing is only offered once there is something to show.
    val onRefresh: (() -> Unit)? = if (uiState == null) {
        // uiState is null only while nothing is loaded yet, so no refresh callback exists before
        // the first load ends.
        null
    } else {
        // The refresh callback is a NavigationAction built with code 2, and the bell further down
        // uses code 1.
        NavigationAction(actions, 2)
    }
    // Apply goes straight to the cards store as ApplyCardClicked. The content slot renders the
    // selected card's section with the current message.
    CardsTabScreen(
        uiState,
        isBusy,
        onRefresh,
        { actions.onRefreshTransactions() },
        { actions.onDismissTxnToast() },
        actions.onDetail,
        actions.onFreeze,
        actions.txnSection,
        screenState = actions.listState,
        onSelectedCardIdChange = actions.onSelectedCardIdChange,
        onApply = { actions.store.sendAction(ApplyCardClicked) },
        onBell = NavigationAction(actions, 1),
        content = {
            SelectedCardContent(message, accountTitle, onClearMessage, actions)
        },
    )
}

@Composable
fun CardsTabContent(
    isActive: Boolean,
    securityCodeEnabled: Boolean,
    addressMaxLength: Int,
    cardContent: @Composable () -> Unit,
    isLoadingExtra: Boolean,
    onRefreshTransactions: () -> Unit,
    accountTitle: String,
    onDismissTxnToast: () -> Unit,
    onSelectedCardIdChange: (String?) -> Unit,
) {
    // Every object here is kept in remember for the life of this composition. Without it, each
    // recomposition would open a new scope and fetch new stores.
    val koin = remember { GlobalContext.get() }
    // The prefix increment runs once per instance because it sits inside remember. The first tab
    // gets "CardsTab-1" and the next gets "CardsTab-2", so scope ids stay distinct. The counter is
    // never decreased.
    val scopeId = remember { "CardsTab-" + ++cardsTabCounter }
    val scope = remember { koin.createScope(scopeId, named("CardsTab")) }
    val store = remember { scope.get<CardsStore>() }
    val actionStore = remember { scope.get<CardActionStore>() }
    val accountStore = remember { koin.get<AccountStore>() }
    val accountState = remember { koin.get<UserStatePresenter>() }
    val screenState = rememberLazyListState()
    // Closing the scope on dispose ends the stores created in it. A later instance gets a fresh
    // id, scope and stores.
    DisposableEffect(scope) {
        onDispose { scope.close() }
    }
    // This state is read during rendering and also inside the freeze callback, so freezeAction
    // sees the state at the moment of the click.
    val cardsState = store.state.collectAsState()
    val message = remember { mutableStateOf("") }
    val wasActive = remember { mutableStateOf(false) }
    // Keyed on the store, so Load is sent once per store instance and not on every recomposition.
    LaunchedEffect(store) {
        store.sendAction(Load)
    }
    // The store's effects: the application or KYC page opens, a failed load's message shows.
    LaunchedEffect(store) { LoadCardsLambda(store, accountStore, message)(this) }
    LaunchedEffect(store) {
        // Any change of the account's state drops the message before reloading, so a message
        // about the previous state is never kept.
        accountState.userStateStream.collect {
            message.value = ""
            store.sendAction(SilentRefresh)
        }
    }
    // Because wasActive holds the previous value, SilentRefresh is sent only when isActive goes
    // from false to true. On first composition with isActive true it refreshes, since wasActive
    // starts false. A rerun caused only by an addressMaxLength change, with isActive staying true,
    // sends nothing.
    LaunchedEffect(isActive, addressMaxLength) {
        if (isActive && !wasActive.value) {
            store.sendAction(SilentRefresh)
        }
        wasActive.value = isActive
    }
    // The detail callback navigates to the CardDetail route for the card id. The freeze callback
    // asks the action store for the freeze or unfreeze action that the current cards state picks
    // for that card.
    val actions = CardsRuntime(
        store,
        accountStore,
        screenState,
        cardContent,
        isLoadingExtra,
        onRefreshTransactions,
        onDismissTxnToast,
        { cardId: String -> accountStore.navigate(Route.CardDetail(cardId)) },
        { cardId: String -> actionStore.sendAction(Request(cardId, cardsState.value.freezeAction(cardId))) },
        onSelectedCardIdChange,
    )
    // The trailing lambda clears the shared message when the user dismisses it.
    CardStateContent(
        cardsState.value,
        actions,
        securityCodeEnabled,
        message.value,
        accountTitle,
    ) {
        message.value = ""
    }
    // The KYC gate dialog is shown from state, and each button only reports to the cards store,
    // which owns the visibility flag.
    kycGateDialog(
        cardsState.value.kycGateVisible,
        onConfirm = { store.sendAction(CloseKycGate) },
        onDismiss = { store.sendAction(KycGateDismissed) },
    )
    // A completed card action shows its message. The trailing lambda reloads the card list.
    CardActionSection(actionStore, accountStore, { message.value = it }) {
        store.sendAction(SilentRefresh)
    }
}

@Composable
fun CardStateContent(
    state: CardsState,
    actions: CardsRuntime,
    securityCodeEnabled: Boolean,
    message: String,
    accountTitle: String,
    onClearMessage: () -> Unit,
) {
    // Loading maps to null, loaded data is split by its overview, and any other ui value falls
    // back to NO_CARD without a product preview.
    val uiState = when (val cards = state.ui) {
        // Nothing loaded yet.
        Loading -> null
        is AddressFieldsData<CardsData> -> when (val overview = cards.data.overview()) {
            is NoCards -> {
                val product = overview.product
                // A preview is built only when the overview carries a product; otherwise the
                // no-card layout shows no preview.
                val preview = if (product != null) {
                    val unavailable = LocalizedStrings.format("card.preview.unavailable")
                    val feeFree = LocalizedStrings.format("card.preview.feeFree")
                    // A blank product name falls back to the localized default name.
                    val name = product.productName.takeIf { !it.isBlank() }
                        ?: LocalizedStrings.format("card.preview.defaultName")
                    val typeLabel = AddressFormHelper.buildCardTitle(product.cardType, null)
                    val issuer = product.cardOrg
                    // A missing or blank issuer is dropped from the list, so the subtitle becomes
                    // the type label alone, with no dangling separator.
                    val subtitle = listOf(typeLabel, issuer?.takeIf { !it.isBlank() })
                        .filterNotNull()
                        .joinToString(" \u00b7 ")
                    val currency = product.settleCurrency
                    val issueFee = feeValueDisplay(product.actualIssueFee, product.issueFee, currency, unavailable, feeFree)
                    val annualFee = feeValueDisplay(product.actualYearlyFee, product.yearlyFee, currency, unavailable, feeFree)
                    val minRate = NumberFormatUtils.formatPercent(product.displayFeeRateMin, "0%").orEmpty()
                    val maxRate = NumberFormatUtils.formatPercent(product.displayFeeRateMax, "0%").orEmpty()
                    // Equal bounds show one value: "1%" and "1%" give "1%", while "1%" and "3%"
                    // give "1% ~ 3%".
                    val rateRange = if (minRate != maxRate) "$minRate ~ $maxRate" else minRate
                    // A null, empty or whitespace-only fixed fee shows as "0" before the currency
                    // is joined on.
                    val minDeposit = product.displayChannelFixedFee?.trim()?.takeIf { it.isNotEmpty() } ?: "0"
                    CardProductPreviewModel(
                        name,
                        subtitle,
                        issueFee,
                        annualFee,
                        rateRange,
                        NumberFormatUtils.joinNonEmpty(minDeposit, currency, null),
                        issuer?.takeIf { !it.isBlank() } ?: unavailable,
                    )
                } else {
                    null
                }
                // Every branch copies securityCodeEnabled into unreadBadge.
                CardsTabUiState(
                    mode = CardsTabStatus.NO_CARD,
                    productPreview = preview,
                    unreadBadge = securityCodeEnabled,
                )
            }
            is ApplicationPending -> {
                // The applying and rejected branches build the same label from card type and
                // organisation. A null applyTime leaves the time text null.
                val application = overview.application
                CardsTabUiState(
                    mode = CardsTabStatus.APPLYING,
                    applyOrderId = application.applyOrderId,
                    applyCardLabel = AddressFormHelper.buildCardTitle(application.cardType, application.cardOrg),
                    applyTimeText = overview.application.applyTime?.let { AppTime.formatDateTime(AppTime(it)) },
                    unreadBadge = securityCodeEnabled,
                )
            }
            is ApplicationRejected -> {
                val application = overview.application
                // Only the rejected branch carries the fail reason.
                CardsTabUiState(
                    mode = CardsTabStatus.REJECTED,
                    applyOrderId = application.applyOrderId,
                    applyCardLabel = AddressFormHelper.buildCardTitle(application.cardType, application.cardOrg),
                    applyTimeText = overview.application.applyTime?.let { AppTime.formatDateTime(AppTime(it)) },
                    applyFailReason = overview.application.failReason,
                    unreadBadge = securityCodeEnabled,
                )
            }
            is CardList -> CardsTabUiState(
                mode = CardsTabStatus.HAS_CARDS,
                cards = overview.cards.map { it.toCardItem() },
                unreadBadge = securityCodeEnabled,
            )
        }
        else -> CardsTabUiState(
            mode = CardsTabStatus.NO_CARD,
            unreadBadge = securityCodeEnabled,
        )
    }
    // The loading flag comes from the state's own isLoading, separate from the null uiState used
    // for the first load.
    CardPreviewContent(uiState, state.isLoading(), actions, message, accountTitle, onClearMessage)
}
