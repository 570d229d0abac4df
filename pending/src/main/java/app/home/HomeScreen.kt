package app.home

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.assets.HomeState
import app.cards.StateDispatch
import app.effects.HomeLoadEffect
import app.format.number.NumberFormatUtils
import app.model.AppDispatchers
import app.notification.MAX_ITEMS
import app.payment.StateResetAction
import app.presentation.sideeffects.DisposeHandlerFactory
import app.presentation.sideeffects.rememberTxnListUiModel
import app.screen.DeferredAction
import app.status.isSelectableEntry
import app.ui.card.RenderCardSection
import app.ui.pager.HomeTabModel
import app.ui.pager.RequestStatus
import app.ui.screen.ScreenContent
import com.bumptech.glide.d_2
import com.bribenex.presentation.asset.HomeStore
import com.bribenex.presentation.card.CardsStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import navigation.AccountStore
import navigation.TabController
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf

@Composable
fun HomeScreen(
    tabVisible: Boolean,
    notificationsEnabled: Boolean,
    refreshTick: Int,
) {
    // Remembered so recompositions reuse one container lookup instead of querying it on every
    // pass.
    val koin = remember { GlobalContext.get() }
    // SupervisorJob keeps one failing child coroutine from cancelling the others in this scope;
    // remembered so the store below always gets the same scope.
    val scope = remember {
        CoroutineScope(SupervisorJob() + koin.get<AppDispatchers>().defaultDispatcher)
    }
    // Remembered so one store instance survives recomposition; the effects keyed on `store`
    // therefore start only once.
    val store = remember {
        koin.get<HomeStore> { parametersOf(scope) }
    }
    val navigationCoordinator = remember { koin.get<AccountStore>() }
    val tabStateController = remember { koin.get<TabController>() }
    val listState = rememberLazyListState()
    val txnUiModel = rememberTxnListUiModel(MAX_ITEMS, false)
    val cardsKoin = remember { GlobalContext.get() }
    // Cards get their own scope, separate from the home scope, so each store runs in its own
    // scope.
    val cardsScope = remember {
        CoroutineScope(SupervisorJob() + cardsKoin.get<AppDispatchers>().defaultDispatcher)
    }
    val cardsStore = remember {
        cardsKoin.get<CardsStore> { parametersOf(cardsScope) }
    }
    // Keyed on the store instance, so it is only set up again if `cardsStore` changes.
    DisposableEffect(cardsStore, DisposeHandlerFactory(cardsScope, 2))
    val cardsState by cardsStore.stateView.collectAsState()
    // Rebuilt on every recomposition, so it always carries the latest `cardsState`.
    val cardsDispatch = StateDispatch(cardsState, cardsStore::dispatch)
    DisposableEffect(store, DisposeHandlerFactory(scope, 3))
    val state by store.stateView.collectAsState()
    // Shared by the effect collector, which sets a message, and `StateResetAction`, which clears
    // it.
    val snackMessage = remember { mutableStateOf<String?>(null) }
    val initialLoadStarted = remember { mutableStateOf(false) }

    LaunchedEffect(store) { HomeInitCoroutine(store) }
    LaunchedEffect(store) {
        store.effectFlow.collect(HomeLoadEffect(navigationCoordinator, tabStateController, snackMessage))
    }
    // Restarts whenever visibility or the refresh tick changes, cancelling the previous run;
    // `initialLoadStarted` is remembered, so it persists across restarts.
    LaunchedEffect(tabVisible, refreshTick) {
        ReloadCoroutine(tabVisible, store, cardsDispatch, initialLoadStarted)
    }

    val runtime = HomeRuntime(store, navigationCoordinator, txnUiModel, cardsDispatch, listState)
    bindHomeState(
        state,
        runtime,
        notificationsEnabled,
        snackMessage.value,
        StateResetAction(snackMessage),
        DeferredAction(tabStateController),
    )
    d_2.i(
        state.kycGateVisible,
        KycGateAction(store, 0),
        KycGateAction(store, 1),
    )
}

@Composable
fun bindHomeState(
    state: HomeState,
    runtime: HomeRuntime,
    notificationsEnabled: Boolean,
    snackMessage: String?,
    onDismissSnack: () -> Unit,
    onOpenSettings: () -> Unit,
) {
    // `UiIdle` yields a null model, which also leaves the card click handler unset.
    val balanceCard = when (val content = state.ui) {
        ui.state.UiIdle -> null
        is ui.state.UiContent -> {
            val home = content.value
            val summary = home.summary
            val balance = NumberFormatUtils.formatWithGrouping(summary.totalAsset, "--")
            // Formats the same `totalAsset` as `balance`, with a "≈ $" prefix, so both show "--"
            // when the formatter falls back.
            val approx = "\u2248 $${NumberFormatUtils.formatWithGrouping(summary.totalAsset, "--")}"
            // This `when` is an expression, so it must stay exhaustive; a new `CardState` value
            // will not compile until it is mapped here.
            val renderCardState = when (summary.cardState) {
                wallet.model.CardState.NONE -> RequestStatus.NONE
                wallet.model.CardState.APPLYING -> RequestStatus.APPLYING
                wallet.model.CardState.REJECTED -> RequestStatus.REJECTED
                wallet.model.CardState.ACTIVE -> RequestStatus.ACTIVE
            }
            HomeTabModel(
                totalAsset = balance,
                totalAssetUsd = approx,
                hideBalances = state.balanceHidden,
                cardMode = renderCardState,
                cardCount = summary.cardCount,
                notifyUnread = notificationsEnabled,
            )
        }
        // Empty and error states share a zeroed placeholder but still honour `balanceHidden`.
        ui.state.UiEmpty, is ui.state.UiError -> HomeTabModel(
            totalAsset = "0.00",
            totalAssetUsd = "\u2248 $0.00",
            hideBalances = state.balanceHidden,
            cardMode = RequestStatus.NONE,
            cardCount = 0,
            notifyUnread = notificationsEnabled,
        )
    }
    CardItem(
        model = balanceCard,
        tabVisible = state.isSelectableEntry(),
        runtime = runtime,
        snackMessage = snackMessage,
        onDismissSnack = onDismissSnack,
        onOpenSettings = onOpenSettings,
    )
}

@Composable
fun CardItem(
    model: HomeTabModel?,
    tabVisible: Boolean,
    runtime: HomeRuntime,
    snackMessage: String?,
    onDismissSnack: () -> Unit,
    onOpenSettings: () -> Unit,
) {
    val onCardClick = model?.let { HomeRuntimeAction(runtime, 2) }
    RenderCardSection(
        model = model,
        // Also visible once the transaction list has loaded and is not loading.
        tabVisible = tabVisible || (runtime.txnUiModel.paging.isLoaded && !runtime.txnUiModel.paging.isLoading),
        onCardClick = onCardClick,
        onAddClick = HomeRuntimeAction(runtime, 3),
        onSettingsClick = onOpenSettings,
        onHideOne = HomeRuntimeAction(runtime, 0),
        onHideAll = HomeRuntimeAction(runtime, 1),
        onTxnClick = { ScreenContent(model?.cardMode ?: RequestStatus.NONE, runtime, onOpenSettings) },
        onUpdateAddressFields = { HomeHostContent(model == null, runtime) },
        scrollState = runtime.listState,
        refreshGate = { TabContentLambda(snackMessage, runtime, onDismissSnack) },
    )
}
