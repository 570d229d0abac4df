package app.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.assets.HomeEvent
import app.cards.StateDispatch
import app.errors.ErrorResolver
import app.locale.LocalizedStrings
import app.txn.state.TxnListRefresh
import app.ui.common.ToastMessage
import app.ui.text.AppTheme
import cardflow.SilentRefresh
import com.bribenex.core.navigation.Route
import com.bribenex.presentation.asset.HomeStore
import com.bribenex.ui.txn.TxnRow
import com.bribenex.ui.txn.txnRowData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** How many of the latest transactions the home tab lists. */
private const val MAX_ITEMS = 5

/** The home tab's first load. */
suspend fun HomeInitCoroutine(store: HomeStore) {
    store.sendAction(HomeEvent.Refresh)
}

/**
 * Each time the tab is shown after the first, home and cards reload quietly; the first showing
 * only marks [started], the first load being the init's.
 */
suspend fun ReloadCoroutine(tabVisible: Boolean, store: HomeStore, cards: StateDispatch, started: MutableState<Boolean>) {
    if (!tabVisible) return
    if (started.value) {
        store.sendAction(HomeEvent.RefreshSilently)
        cards.dispatchIntent(SilentRefresh)
    } else {
        started.value = true
    }
}

/** The KYC sheet's two answers: [kind] 0 closes it, any other kind goes on to verification. */
class KycGateAction(private val store: HomeStore, private val kind: Int) : () -> Unit {
    override fun invoke() {
        store.sendAction(if (kind == 0) HomeEvent.HideKycGate else HomeEvent.KycGateDismissed)
    }
}

/**
 * The home page's taps: [kind] 0 hides or shows the balance, 1 reloads home, cards and the recent
 * transactions, 2 asks for deposit and 3 to apply for a card (both through the account guard).
 */
class HomeRuntimeAction(private val runtime: HomeRuntime, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> runtime.store.sendAction(HomeEvent.ToggleBalanceHidden)
            1 -> {
                runtime.store.sendAction(HomeEvent.RefreshSilently)
                runtime.cards.dispatchIntent(SilentRefresh)
            }
            2 -> runtime.store.sendAction(HomeEvent.QuickAction(Route.Deposit))
            else -> runtime.store.sendAction(HomeEvent.ApplyCardClicked)
        }
    }
}

/**
 * The latest transactions, each opening its detail; nothing while home has not loaded ([isEmpty]).
 * They load when first shown and again with each load of home: a pull, each showing of the tab again.
 */
@Composable
fun RecentTransactions(isEmpty: Boolean, runtime: HomeRuntime) {
    val store = runtime.txns
    // Collected unconfined, so a load of home that ends at once is not missed.
    LaunchedEffect(store) {
        store.sendAction(TxnListRefresh)
        withContext(Dispatchers.Unconfined) {
            runtime.store.state.collect { if (it.inFlight) store.sendAction(TxnListRefresh) }
        }
    }
    val state by store.state.collectAsState()
    if (isEmpty) return
    val colors = AppTheme.colors
    Column(Modifier.fillMaxWidth()) {
        when {
            state.isEmptyAndLoading -> Unit
            state.errorCode != null || state.errorMsg != null -> Text(
                ErrorResolver.resolveWithFallback(state.errorCode, state.errorMsg, "txn.list.error", LocalizedStrings::get),
                Modifier.padding(16.dp),
                color = Color(colors.textSecondary),
            )
            state.items.isEmpty() -> Text(LocalizedStrings.get("home.recent.empty"), Modifier.padding(16.dp), color = Color(colors.textSecondary))
            else -> state.items.take(MAX_ITEMS).forEach { item ->
                TxnRow(txnRowData(item)) { runtime.navigator.navigate(Route.TxnDetail(item.platformOrderId, item.channel.code)) }
            }
        }
    }
}

/** The home store's message, shown for a moment over the page. */
@Composable
fun HomeSnack(message: String?, onDismiss: () -> Unit) {
    Box(Modifier.fillMaxSize()) { ToastMessage(message, onDismiss) }
}
