package app.home

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.assets.HomeEvent
import app.assets.HomeState
import app.cards.StateDispatch
import app.effects.HomeLoadEffect
import app.format.number.NumberFormatUtils
import app.model.AppDispatchers
import app.status.isSelectableEntry
import app.ui.card.RenderCardSection
import app.ui.pager.HomeTabModel
import app.ui.pager.RequestStatus
import app.ui.screen.ScreenContent
import app.ui.common.kycGateDialog
import app.wallet.model.CardState
import com.bribenex.core.navigation.Route
import com.bribenex.presentation.asset.HomeStore
import com.bribenex.presentation.card.CardsStore
import com.bribenex.presentation.txn.TxnListStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import navigation.AccountStore
import navigation.Tab
import navigation.TabController
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import ui.state.AddressFieldsData
import uistate.Loading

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
    val txnUiModel = remember { koin.get<TxnListStore> { parametersOf(emptyList<Int>(), null) } }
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
    DisposableEffect(cardsStore) { onDispose { cardsScope.cancel() } }
    val cardsState by cardsStore.state.collectAsState()
    // Rebuilt on every recomposition, so it always carries the latest `cardsState`.
    val cardsDispatch = StateDispatch(cardsState, cardsStore::sendAction)
    DisposableEffect(store) { onDispose { scope.cancel() } }
    val state by store.state.collectAsState()
    // Shared by the effect collector, which sets a message, and the snack's dismiss, which clears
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
        { snackMessage.value = null },
        { tabStateController.selectTab(Tab.CARDS) },
    )
    kycGateDialog(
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
    // `Loading` yields a null model, which also leaves the card click handler unset.
    val balanceCard = when (val content = state.ui) {
        Loading -> null
        is AddressFieldsData<*> -> {
            val home = content.data as app.wallet.model.HomeOverview
            val summary = home.summary
            val balance = NumberFormatUtils.formatWithGrouping(summary.totalAsset, "--").orEmpty()
            // Formats the same `totalAsset` as `balance`, with a "≈ $" prefix, so both show "--"
            // when the formatter falls back.
            val approx = "\u2248 $${NumberFormatUtils.formatWithGrouping(summary.totalAsset, "--")}"
            // This `when` is an expression, so it must stay exhaustive; a new `CardState` value
            // will not compile until it is mapped here.
            val renderCardState = when (summary.cardState) {
                CardState.NONE -> RequestStatus.NONE
                CardState.APPLYING -> RequestStatus.APPLYING
                CardState.REJECTED -> RequestStatus.REJECTED
                CardState.ACTIVE -> RequestStatus.ACTIVE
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
        // Error states share a zeroed placeholder but still honour `balanceHidden`.
        else -> HomeTabModel(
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
        tabVisible = tabVisible || runtime.txns.state.value.let { !it.firstLoad && !it.refreshing },
        onCardClick = onCardClick,
        onAddClick = HomeRuntimeAction(runtime, 3),
        onSettingsClick = onOpenSettings,
        onHideOne = HomeRuntimeAction(runtime, 0),
        onHideAll = HomeRuntimeAction(runtime, 1),
        onTxnClick = { ScreenContent(model?.cardMode ?: RequestStatus.NONE, runtime, onOpenSettings) },
        onUpdateAddressFields = { RecentTransactions(model == null, runtime) },
        scrollState = runtime.listState,
        refreshGate = { HomeSnack(snackMessage, onDismissSnack) },
        onBell = { runtime.navigator.navigate(Route.Notifications) },
        onQuickAction = { runtime.store.sendAction(HomeEvent.QuickAction(it)) },
    )
}
