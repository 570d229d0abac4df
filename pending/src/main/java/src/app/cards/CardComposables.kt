package app.cards

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import navigation.AccountStore
import app.card2.CancelCardAction
import app.card2.CardAction
import app.card2.CardsAction
import app.card2.CardsState
import app.card2.ConfirmCardAction
import app.card2.ConfirmPwdPrompt
import app.card2.DismissPwdPrompt
import app.card2.OpenCardAction
import app.card2.PayPwdChanged
import app.card2.RequestCardAction
import app.carddata.ApplicationPending
import app.carddata.ApplicationRejected
import app.carddata.CardList
import app.carddata.CardsOverview
import app.carddata.NoCards
import app.cards.mapping.isLoading
import app.cards.mapping.toCardItem
import app.cardtype.CardTypeLabels
import app.format.number.NumberFormatUtils
import app.format.percent.PercentFormatUtils
import app.load.LoadError
import app.load.LoadIdle
import app.load.LoadSuccess
import app.load.Loading
import app.locale.LocalizedStrings
import app.time.AppTime
import app.ui.pager.CardProductPreviewModel
import app.ui.pager.CardsTabStatus
import app.ui.pager.CardsTabUiState
import app.ui.screen.rememberCardsScreenState
import com.bribenex.presentation.card.CardActionStore
import com.bribenex.presentation.card.CardsStore
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named

/** Gives every cards tab instance its own Koin scope id. */
var cardsTabCounter = 0

@Composable
fun CardActionSection(
    store: CardActionStore,
    accountStore: AccountStore,
    onCardSelected: (String?) -> Unit,
    onRefreshFrozenCards: () -> Unit,
) {
    val state = store.stateView.collectAsState()
    // Keyed on store, so collection restarts only when a different store is passed in.
    LaunchedEffect(store) {
        store.completedCardIds.collect { cardId ->
            accountStore.refresh()
            onCardSelected(cardId)
            onRefreshFrozenCards()
        }
    }
    com.bumptech.glide.e.n(
        state.value.isConfirmVisible,
        { store.sendAction(ConfirmCardAction) },
        { store.sendAction(CancelCardAction) },
    )
    val pending = state.value.pendingAction
    if (pending != null) {
        val title = LocalizedStrings.format(
            if (pending.action == CardAction.FREEZE) "card.action.freeze" else "card.action.unfreeze"
        )
        com.bumptech.glide.e.l(
            title,
            state.value.payPwdInput,
            state.value.isSubmitting,
            state.value.isConfirmEnabled,
            state.value.errorCode,
            state.value.errorMessage,
            { input: String -> store.sendAction(PayPwdChanged(input)) },
            { store.sendAction(ConfirmPwdPrompt) },
            { store.sendAction(DismissPwdPrompt) },
        )
    }
    com.bumptech.glide.e.i(state.value.isSubmitting, null)
}

@Composable
fun CardPreviewContent(
    uiState: CardsTabUiState?,
    isLoading: Boolean,
    actions: CardsTabActions,
    selectedCardId: String?,
    accountTitle: String,
    onClearSelectedCard: () -> Unit,
) {
    // Busy while either the cards load or the extra load is running.
    val isBusy = isLoading || actions.isLoadingExtra
    // Refreshing is only offered once there is something to show.
    val onRefresh: (() -> Unit)? = if (uiState == null) {
        // uiState is null only for LoadIdle, so no refresh callback exists before the first load
        // starts.
        null
    } else {
        { actions.store.sendAction(CardsAction.LoadCards) }
    }
    com.bumptech.glide.c_2.h(
        uiState,
        isBusy,
        onRefresh,
        { actions.onRefreshTransactions() },
        { actions.onDismissTxnToast() },
        actions.onCardAction,
        actions.onCardClick,
        actions.cardContent,
        screenState = actions.screenState,
        onSelectedCardIdChange = actions.onSelectedCardIdChange,
        content = {
            SelectedCardContent(selectedCardId, accountTitle, onClearSelectedCard, actions)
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
    val koin = remember { GlobalContext.get() }
    // The prefix increment makes the first id "CardsTab-1" and gives each later instance a new
    // number, so no two live tabs share a Koin scope id.
    val scopeId = remember { "CardsTab-" + ++cardsTabCounter }
    // Created once per composition instance; the stores below come from this scope, so they live
    // and die with this tab.
    val scope = remember { koin.createScope(scopeId, named("CardsTab")) }
    val store = remember { scope.get<CardsStore>() }
    val actionStore = remember { scope.get<CardActionStore>() }
    val accountStore = remember { koin.get<AccountStore>() }
    val screenState = rememberCardsScreenState()
    // Closing the scope when the tab leaves composition releases the scoped stores; a new instance
    // gets a new scope.
    DisposableEffect(scope) {
        onDispose { scope.close() }
    }
    val cardsState = store.stateView.collectAsState()
    val selectedCardId = remember { mutableStateOf<String?>(null) }
    val wasActive = remember { mutableStateOf(false) }
    // Runs once per store, so Init is not resent on recomposition.
    LaunchedEffect(store) {
        store.sendAction(CardsAction.Init)
    }
    LaunchedEffect(store) {
        // Any account change drops the selected card before reloading, so a card id from the
        // previous account is never kept.
        accountStore.accountChanges.collect {
            selectedCardId.value = null
            store.sendAction(CardsAction.LoadCards)
        }
    }
    // Refresh is sent only on an inactive-to-active transition. Reruns caused by addressMaxLength
    // changing, or by staying active, send nothing. If the tab is active on first composition,
    // Refresh goes out along with Init.
    LaunchedEffect(isActive, addressMaxLength) {
        if (isActive && !wasActive.value) {
            store.sendAction(CardsAction.Refresh)
        }
        // Updated after the check, so the next run compares against this run's value.
        wasActive.value = isActive
    }
    val actions = CardsTabActions(
        store,
        accountStore,
        screenState,
        cardContent,
        isLoadingExtra,
        onRefreshTransactions,
        onDismissTxnToast,
        { cardId: String -> actionStore.sendAction(RequestCardAction(cardId)) },
        { cardId: String -> actionStore.sendAction(OpenCardAction(cardsState.value, cardId)) },
        onSelectedCardIdChange,
    )
    CardStateContent(
        cardsState.value,
        actions,
        securityCodeEnabled,
        selectedCardId.value,
        accountTitle,
    ) {
        selectedCardId.value = null
    }
    com.bumptech.glide.d_2.i(
        cardsState.value.isDialogShown,
        { store.sendAction(CardsAction.ConfirmDialog) },
        { store.sendAction(CardsAction.DismissDialog) },
    )
    // A completed card action selects the returned card. The trailing lambda reloads the card
    // list.
    CardActionSection(actionStore, accountStore, { selectedCardId.value = it }) {
        store.sendAction(CardsAction.LoadCards)
    }
}

@Composable
fun CardStateContent(
    state: CardsState,
    actions: CardsTabActions,
    securityCodeEnabled: Boolean,
    selectedCardId: String?,
    accountTitle: String,
    onClearSelectedCard: () -> Unit,
) {
    val uiState = when (val cards = state.cards) {
        // Loaded data is cast to CardsOverview. Any other type throws here.
        LoadIdle -> null
        is LoadSuccess<*> -> when (val overview = cards.value as CardsOverview) {
            is NoCards -> {
                val product = overview.product
                val preview = if (product != null) {
                    val unavailable = LocalizedStrings.format("card.preview.unavailable")
                    val feeFree = LocalizedStrings.format("card.preview.feeFree")
                    val name = product.name.takeIf { !it.isBlank() }
                        ?: LocalizedStrings.format("card.preview.defaultName")
                    val typeLabel = CardTypeLabels.label(product.cardType)
                    val issuer = product.issuer
                    // With a type label "Virtual" and issuer "X", this gives "Virtual · X". A null
                    // or blank issuer leaves just "Virtual".
                    val subtitle = listOf(typeLabel, issuer?.takeIf { !it.isBlank() })
                        .filterNotNull()
                        .joinToString(" \u00b7 ")
                    val currency = product.currency
                    val issueFee = o8.A_2.e0(product.issueFee, product.issueFeeOriginal, currency, unavailable, feeFree)
                    val annualFee = o8.A_2.e0(product.annualFee, product.annualFeeOriginal, currency, unavailable, feeFree)
                    val minRate = PercentFormatUtils.format(product.minRate, "0%")
                    val maxRate = PercentFormatUtils.format(product.maxRate, "0%")
                    // With 1% and 3%, this shows "1% ~ 3%". Equal rates show one value.
                    val rateRange = if (minRate != maxRate) "$minRate ~ $maxRate" else minRate
                    // A null or whitespace-only deposit becomes "0". Other values are trimmed.
                    val minDeposit = product.minDeposit?.trim()?.takeIf { it.isNotEmpty() } ?: "0"
                    CardProductPreviewModel(
                        name,
                        subtitle,
                        issueFee,
                        annualFee,
                        rateRange,
                        o8.A_2.k0(minDeposit, currency),
                        issuer?.takeIf { !it.isBlank() } ?: unavailable,
                    )
                } else {
                    // With no product, the NO_CARD state has no preview.
                    null
                }
                CardsTabUiState(
                    status = CardsTabStatus.NO_CARD,
                    productPreview = preview,
                    securityCodeEnabled = securityCodeEnabled,
                )
            }
            is ApplicationPending -> {
                val application = overview.application
                CardsTabUiState(
                    status = CardsTabStatus.APPLYING,
                    applicationId = application.id,
                    amountText = NumberFormatUtils.formatAmount(application.amount, application.currency),
                    appliedAtText = overview.application.appliedAt?.let { AppTime.format(it) },
                    securityCodeEnabled = securityCodeEnabled,
                )
            }
            is ApplicationRejected -> {
                val application = overview.application
                CardsTabUiState(
                    status = CardsTabStatus.REJECTED,
                    applicationId = application.id,
                    amountText = NumberFormatUtils.formatAmount(application.amount, application.currency),
                    appliedAtText = overview.application.appliedAt?.let { AppTime.format(it) },
                    rejectReason = overview.application.rejectReason,
                    securityCodeEnabled = securityCodeEnabled,
                )
            }
            is CardList -> CardsTabUiState(
                status = CardsTabStatus.HAS_CARDS,
                cards = overview.cards.map { it.toCardItem() },
                securityCodeEnabled = securityCodeEnabled,
            )
        }
        is LoadError, Loading -> CardsTabUiState(
            status = CardsTabStatus.NO_CARD,
            securityCodeEnabled = securityCodeEnabled,
        )
    }
    CardPreviewContent(uiState, state.isLoading(), actions, selectedCardId, accountTitle, onClearSelectedCard)
}
