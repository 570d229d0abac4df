@file:JvmName("AssetsContent")

package app.assets2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.assets.AssetsState
import app.assets.NavigateEvent
import app.assets.ResultEvent
import app.assets.ToastEvent
import app.card3.AccountStatus
import app.common.isRefreshing
import app.errors.ErrorResolver
import app.locale.LocalizedStrings
import app.model.AppDispatchers
import app.ui.common.AccountScreensButton
import app.ui.common.ToastMessage
import app.ui.common.clickableWithRole
import app.ui.common.kycGateDialog
import app.ui.text.AppTheme
import app.wallet.model.Holding
import app.wallet.model.WalletAccount
import com.bribenex.core.navigation.Route
import com.bribenex.presentation.asset.AssetsStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import navigation.AccountStore
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import ui.state.AddressFieldsData
import ui.state.UiError
import uistate.ContentEmpty

/**
 * The assets tab: its store loads once on entry and again, quietly, each time the tab is shown after
 * that ([tabVisible] or [refreshKey] changing); [unread] marks the bell.
 */
@Composable
fun AssetsScreen(tabVisible: Boolean, unread: Boolean, refreshKey: Int) {
    val koin = remember { GlobalContext.get() }
    // The store's work runs in this scope, which ends with the screen.
    val scope = remember { CoroutineScope(SupervisorJob() + koin.get<AppDispatchers>().defaultDispatcher) }
    val store = remember { koin.get<AssetsStore> { parametersOf(scope) } }
    val navigator = remember { koin.get<AccountStore>() }
    val listState = rememberLazyListState()
    DisposableEffect(scope) { onDispose { scope.cancel() } }
    val toast = remember { mutableStateOf<String?>(null) }
    // The first showing is the initial load's; only later ones reload.
    val armed = remember { mutableStateOf(false) }
    LaunchedEffect(store) { store.sendAction(ResultEvent.Refresh) }
    LaunchedEffect(store) {
        store.effectFlow.collect { event ->
            when (event) {
                is ToastEvent -> toast.value = ErrorResolver.resolve(event.code, event.message, LocalizedStrings::get)
                is NavigateEvent -> navigator.navigate(event.route)
            }
        }
    }
    LaunchedEffect(tabVisible, refreshKey) {
        if (tabVisible) {
            if (armed.value) store.sendAction(ResultEvent.RefreshSilently) else armed.value = true
        }
    }
    val state by store.state.collectAsState()
    AssetsStateContent(state, AssetsRuntime(store, navigator, listState), unread, toast.value) { toast.value = null }
}

/** The store's state as the page shows it, with the KYC sheet and the toast over it. */
@Composable
fun AssetsStateContent(state: AssetsState, runtime: AssetsRuntime, unread: Boolean, toast: String?, onDismissToast: () -> Unit) {
    val store = runtime.store
    Box(Modifier.fillMaxSize().background(Color(AppTheme.colors.bg))) {
        AssetCard(state, unread, runtime)
        ToastMessage(toast, onDismissToast)
    }
    kycGateDialog(
        state.kycGateVisible,
        { store.sendAction(ResultEvent.HideKycGate) },
        { store.sendAction(ResultEvent.KycGateDismissed) },
    )
}

/** The balance card (hidden as "****" when asked), the bell and the holdings, their empty text or the error. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AssetCard(state: AssetsState, unread: Boolean, runtime: AssetsRuntime) {
    val colors = AppTheme.colors
    val store = runtime.store
    val account = (state.ui as? AddressFieldsData<*>)?.data as WalletAccount?
    PullToRefreshBox(isRefreshing(state), { store.sendAction(ResultEvent.RefreshSilently) }, Modifier.fillMaxSize()) {
        LazyColumn(Modifier.fillMaxSize(), state = runtime.listState) {
            item {
                Column(Modifier.fillMaxWidth().padding(16.dp)) {
                    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                        Text(LocalizedStrings.get("assets.total.title"), Modifier.weight(1f), color = Color(colors.textSecondary), fontSize = 14.sp)
                        val hideLabel = LocalizedStrings.get(if (state.balanceHidden) "assets.a11y.showBalance" else "assets.a11y.hideBalance")
                        Text(
                            if (state.balanceHidden) "◡" else "◉",
                            Modifier.padding(end = 16.dp).clickableWithRole(true, hideLabel, Role.Button) { store.sendAction(ResultEvent.ToggleBalanceHidden) },
                            color = Color(colors.textSecondary),
                        )
                        Box {
                            Text(
                                LocalizedStrings.get("home.a11y.notifications"),
                                Modifier.clickableWithRole(true, LocalizedStrings.get("home.a11y.notifications"), Role.Button) { runtime.navigator.navigate(Route.Notifications) },
                                color = Color(colors.textPrimary),
                                fontSize = 14.sp,
                            )
                            if (unread) Box(Modifier.align(Alignment.TopEnd).size(8.dp).background(Color(colors.danger), CircleShape))
                        }
                    }
                    val total = account?.totalAsset ?: "--"
                    Text(
                        if (state.balanceHidden) "****" else total,
                        Modifier.padding(top = 8.dp),
                        color = Color(colors.textPrimary),
                        fontSize = 30.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                    Text(
                        LocalizedStrings.get("assets.total.fiat", if (state.balanceHidden) "****" else total, "USD"),
                        color = Color(colors.textSecondary),
                        fontSize = 13.sp,
                    )
                    val notice = when (account?.status) {
                        AccountStatus.PENDING_ACTIVATION -> "assets.account.pendingActivation"
                        AccountStatus.USER_FROZEN, AccountStatus.SYSTEM_FROZEN -> "assets.account.frozen"
                        AccountStatus.CLOSED -> "assets.account.closed"
                        else -> null
                    }
                    if (notice != null) {
                        Text(
                            LocalizedStrings.get(notice),
                            Modifier.padding(top = 12.dp).fillMaxWidth().background(Color(colors.bgOrange), RoundedCornerShape(8.dp)).padding(12.dp),
                            color = Color(colors.textPrimary),
                            fontSize = 13.sp,
                        )
                    }
                    Spacer(Modifier.height(16.dp))
                    AccountScreensButton(LocalizedStrings.get("recharge.deposit.title"), { store.sendAction(ResultEvent.DepositClicked) }, true)
                    Text(
                        LocalizedStrings.get("assets.list.title"),
                        Modifier.padding(top = 24.dp),
                        color = Color(colors.textPrimary),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                    )
                }
            }
            when (val ui = state.ui) {
                is AddressFieldsData<*> -> items((ui.data as WalletAccount).currencyAccounts, key = { it.currency }) { holding ->
                    HoldingRow(holding, state.balanceHidden)
                }
                ContentEmpty -> item {
                    Hint(LocalizedStrings.get("assets.empty.title"), LocalizedStrings.get("assets.empty.body"))
                }
                is UiError -> item {
                    Hint(LocalizedStrings.get("assets.error.title"), ErrorResolver.resolve(ui.code, ui.message, LocalizedStrings::get))
                    Box(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
                        AccountScreensButton(LocalizedStrings.get("assets.action.retry"), { store.sendAction(ResultEvent.RefreshSilently) }, !state.silent)
                    }
                }
                else -> item { Hint(LocalizedStrings.get("assets.refresh.refreshing"), "") }
            }
        }
    }
}

/** One currency: its total, and what of it is available and frozen. */
@Composable
private fun HoldingRow(holding: Holding, hidden: Boolean) {
    val colors = AppTheme.colors
    fun shown(amount: String) = if (hidden) "****" else amount
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp)) {
        Row(Modifier.fillMaxWidth()) {
            Text(holding.tokenName ?: holding.currency, Modifier.weight(1f), color = Color(colors.textPrimary), fontSize = 15.sp)
            Text(shown(holding.total), color = Color(colors.textPrimary), fontSize = 15.sp)
        }
        Row(Modifier.fillMaxWidth().padding(top = 4.dp)) {
            Text(LocalizedStrings.get("assets.holding.available") + " " + shown(holding.available), Modifier.weight(1f), color = Color(colors.textSecondary), fontSize = 12.sp)
            Text(LocalizedStrings.get("assets.holding.frozen") + " " + shown(holding.frozen), color = Color(colors.textSecondary), fontSize = 12.sp)
        }
    }
    HorizontalDivider(Modifier.padding(horizontal = 16.dp), color = Color(AppTheme.colors.dividerSubtle))
}

@Composable
private fun Hint(title: String, body: String) {
    val colors = AppTheme.colors
    Column(Modifier.fillMaxWidth().padding(32.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(title, color = Color(colors.textPrimary), fontSize = 15.sp)
        if (body.isNotEmpty()) Text(body, Modifier.padding(top = 6.dp), color = Color(colors.textSecondary), fontSize = 13.sp)
    }
}
