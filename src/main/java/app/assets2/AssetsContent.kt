/*
 * Builds the assets tab in Compose. AssetsScreen takes the store and AccountStore from Koin and
 * gives the store a coroutine scope that is cancelled when the screen leaves. It then starts three
 * effects: a load keyed on the store, a second effect that gets the navigator and the toast state,
 * and a check keyed on visibility and refreshKey. The store's state goes through
 * AssetsStateContent, which maps the wallet account into an AssetsTabModel and passes it to
 * AssetCard and the page composables. Taps go back through AssetsRuntime, and the hidden flag
 * turns each amount into ****.
 */
@file:JvmName("AssetsContent")

package app.assets2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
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
import app.card3.AccountStatus
import app.common.isRefreshing
import app.locale.LocalizedStrings
import app.model.AppDispatchers
import app.ui.common.AccountScreensButton
import app.ui.common.ToastMessage
import app.ui.common.clickableWithRole
import app.ui.common.kycGateDialog
import app.ui.pager.AccountNoticeData
import app.ui.pager.AssetRowData
import app.ui.pager.AssetsTabModel
import app.ui.text.AppTheme
import app.wallet.model.WalletAccount
import com.bribenex.presentation.asset.AssetsStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import navigation.AccountStore
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import ui.state.AddressFieldsData
import uistate.Loading

/**
 * The assets tab: its store loads once on entry and again, quietly, each time the tab is shown after
 * that ([tabVisible] or [refreshKey] changing); [unread] marks the bell.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun AssetsScreen(tabVisible: Boolean, unread: Boolean, refreshKey: Int) {
    // Read once and kept by remember; the dispatchers, store and navigator below all come from
    // this one Koin container.
    val koin = remember { GlobalContext.get() }
    // The store's work runs in this scope, which ends with the screen.
    val scope = remember { CoroutineScope(SupervisorJob() + koin.get<AppDispatchers>().defaultDispatcher) }
    // The scope is handed to the store as a Koin parameter, and remember keeps one store for as
    // long as the screen stays composed.
    val store = remember { koin.get<AssetsStore> { parametersOf(scope) } }
    val navigator = remember { koin.get<AccountStore>() }
    val listState = rememberLazyListState()
    // Keyed on the remembered scope, which never changes, so the dispose runs only when the screen
    // leaves composition and cancels the store's scope.
    DisposableEffect(scope) { onDispose { scope.cancel() } }
    // The toast text; null means no toast, and dismissing the toast sets it back to null.
    val toast = remember { mutableStateOf<String?>(null) }
    // The first showing is the initial load's; only later ones reload.
    val armed = remember { mutableStateOf(false) }
    // Keyed on the store alone, so it starts once per store and does not restart on recomposition.
    LaunchedEffect(store, AssetsLoadCoroutine(store, null) as suspend CoroutineScope.() -> Unit)
    // A second effect on the same key, given the navigator and the toast state; it runs alongside
    // the load effect.
    LaunchedEffect(store, assetsLoadCoroutine(store, navigator, toast))
    // Restarts whenever tabVisible or refreshKey changes. For example, false to true or refreshKey
    // 3 to 4 each cancel the running check and start a new one, and armed lets it tell the first
    // showing from later ones.
    LaunchedEffect(tabVisible, refreshKey, AssetsCheckCoroutine(tabVisible, store, armed, null) as suspend CoroutineScope.() -> Unit)
    // Recomposes the page each time the store's state flow emits.
    val state by store.state.collectAsState()
    AssetsStateContent(state, AssetsRuntime(store, navigator, listState), unread, toast.value) { toast.value = null }
}

/** The store's state as the page's model (none while the first load runs), with the KYC sheet over it. */
@Composable
fun AssetsStateContent(state: AssetsState, runtime: AssetsRuntime, unread: Boolean, toast: String?, onDismissToast: () -> Unit) {
    // The model stays null while ui is Loading. Otherwise the account is the data of an
    // AddressFieldsData ui, and any other ui value gives a null account, which assetsTabModel
    // shows as "--" with no rows.
    val model = if (state.ui == Loading) null else assetsTabModel((state.ui as? AddressFieldsData<*>)?.data as WalletAccount?, state.balanceHidden, unread)
    AssetCard(model, isRefreshing(state), runtime, toast, onDismissToast)
    // The sheet's two callbacks both dispatch through the store and differ only in their index.
    kycGateDialog(state.kycGateVisible, StoreDispatchAction(runtime.store, 0), StoreDispatchAction(runtime.store, 1))
}

/** The wallet account as the page shows it; no account (nothing held, or a failed load) shows "--" and no rows. */
private fun assetsTabModel(account: WalletAccount?, balanceHidden: Boolean, unread: Boolean): AssetsTabModel {
    val total = account?.totalAsset ?: "--"
    // Five statuses map to three notice keys, with both frozen kinds sharing one; any other
    // status, or no account, leaves the notice null.
    val notice = when (account?.status) {
        AccountStatus.PENDING_ACTIVATION -> "assets.account.pendingActivation"
        AccountStatus.USER_FROZEN, AccountStatus.SYSTEM_FROZEN -> "assets.account.frozen"
        AccountStatus.CLOSED -> "assets.account.closed"
        else -> null
    }
    // A null currency list gives no rows. A row's name falls back to the currency code when
    // tokenName is null.
    val rows = account?.currencyAccounts.orEmpty().map {
        AssetRowData("", it.tokenName ?: it.currency, "", it.total, "", it.available, it.frozen, it.currency)
    }
    // The approx line formats the total with "USD", so "--" is passed in too. The !! holds because
    // notice is non-null only when account?.status matched, which needs a non-null account.
    return AssetsTabModel(
        total,
        LocalizedStrings.get("assets.total.fiat", total, "USD"),
        balanceHidden,
        notice?.let { AccountNoticeData(LocalizedStrings.get(it), account!!.status) },
        rows,
        unread,
    )
}

/**
 * The tab's page over [model] while [refreshing] says whether a reload runs over it: its taps are the
 * runtime's ([NavigationAction]), the toast shows above the list.
 */
@Composable
fun AssetCard(model: AssetsTabModel?, refreshing: Boolean, runtime: AssetsRuntime, toast: String?, onDismissToast: () -> Unit) {
    // The four NavigationAction callbacks share the runtime and differ only in index. A null model
    // passes balanceHidden as false.
    AssetsScreen(
        model,
        model?.balanceHidden ?: false,
        NavigationAction(runtime, 0),
        NavigationAction(runtime, 2),
        NavigationAction(runtime, 3),
        NavigationAction(runtime, 1),
        Modifier,
        runtime.listState,
        refreshing,
    ) { ToastMessage(toast, onDismissToast) }
}

/**
 * The page inside the tab's list: the balance header, the account notice, the coin tab and the
 * holdings, or their empty text.
 */
@Composable
fun AssetsPage(model: AssetsTabModel?, onToggleBalance: () -> Unit, balanceHidden: Boolean, onBell: () -> Unit, onDeposit: () -> Unit) {
    // The list shows its placeholders while there is no model.
    if (model == null) return
    val colors = AppTheme.colors
    Column(Modifier.fillMaxWidth()) {
        // The header hands on the wanted hidden value, but onToggleBalance takes none, so that
        // value is dropped and only a toggle is signalled.
        BalanceHeader(
            LocalizedStrings.get("assets.total.title"),
            model.balance,
            balanceHidden,
            model.unreadBadge,
            model.approx,
            LocalizedStrings.get("recharge.deposit.title"),
            { onToggleBalance() },
            onBell,
            onDeposit,
        )
        // Drawn only for the statuses that assetsTabModel maps to a notice key.
        model.accountNotice?.let { notice ->
            Text(
                notice.text,
                Modifier.padding(horizontal = 16.dp).fillMaxWidth().background(Color(colors.bgOrange), RoundedCornerShape(8.dp)).padding(12.dp),
                color = Color(colors.textPrimary),
                fontSize = 13.sp,
            )
        }
        CoinAssets()
        // An empty row list shows the empty text, and the forEach below then draws nothing.
        if (model.rows.isEmpty()) {
            Hint(LocalizedStrings.get("assets.empty.title"), LocalizedStrings.get("assets.empty.body"))
        }
        model.rows.forEach { HoldingRow(it, balanceHidden) }
    }
}

/**
 * The balance header: [title] with the hide toggle (it hands on the wanted [hidden]) and the bell,
 * marked while [unread]; the total and [approx] ("****" while [hidden]); the [depositLabel] button.
 */
@Composable
fun BalanceHeader(
    title: String,
    balance: String,
    hidden: Boolean,
    unread: Boolean,
    approx: String,
    depositLabel: String,
    onHiddenChange: (Boolean) -> Unit,
    onBell: () -> Unit,
    onDeposit: () -> Unit,
) {
    val colors = AppTheme.colors
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(title, Modifier.weight(1f), color = Color(colors.textSecondary), fontSize = 14.sp)
            // The label names what a tap would do: show while hidden, hide while shown.
            val hideLabel = LocalizedStrings.get(if (hidden) "assets.a11y.showBalance" else "assets.a11y.hideBalance")
            // A tap hands on the opposite of the current hidden value.
            Text(
                if (hidden) "◡" else "◉",
                Modifier.padding(end = 16.dp).clickableWithRole(true, hideLabel, Role.Button) { onHiddenChange(!hidden) },
                color = Color(colors.textSecondary),
            )
            Box {
                Text(
                    LocalizedStrings.get("home.a11y.notifications"),
                    Modifier.clickableWithRole(true, LocalizedStrings.get("home.a11y.notifications"), Role.Button, onBell),
                    color = Color(colors.textPrimary),
                    fontSize = 14.sp,
                )
                // The 8dp dot sits at the top-right of the bell text and is drawn only while
                // unread is true.
                if (unread) Box(Modifier.align(Alignment.TopEnd).size(8.dp).background(Color(colors.danger), CircleShape))
            }
        }
        // While hidden, both the total and approx read ****, so neither shows the balance.
        Text(
            if (hidden) "****" else balance,
            Modifier.padding(top = 8.dp),
            color = Color(colors.textPrimary),
            fontSize = 30.sp,
            fontWeight = FontWeight.SemiBold,
        )
        Text(if (hidden) "****" else approx, color = Color(colors.textSecondary), fontSize = 13.sp)
        Spacer(Modifier.height(16.dp))
        AccountScreensButton(depositLabel, onDeposit, true)
    }
}

/** One coin: its total, and what of it is available and frozen. */
@Composable
private fun HoldingRow(row: AssetRowData, hidden: Boolean) {
    val colors = AppTheme.colors
    // Masks each amount separately, so the coin name stays visible while every amount reads ****.
    fun shown(amount: String) = if (hidden) "****" else amount
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp)) {
        Row(Modifier.fillMaxWidth()) {
            Text(row.name, Modifier.weight(1f), color = Color(colors.textPrimary), fontSize = 15.sp)
            Text(shown(row.amountText), color = Color(colors.textPrimary), fontSize = 15.sp)
        }
        Row(Modifier.fillMaxWidth().padding(top = 4.dp)) {
            Text(LocalizedStrings.get("assets.holding.available") + " " + shown(row.availableText), Modifier.weight(1f), color = Color(colors.textSecondary), fontSize = 12.sp)
            Text(LocalizedStrings.get("assets.holding.frozen") + " " + shown(row.frozenText), color = Color(colors.textSecondary), fontSize = 12.sp)
        }
    }
    // The divider follows the row's column, so every holding, including the last, ends with a
    // line.
    HorizontalDivider(Modifier.padding(horizontal = 16.dp), color = Color(AppTheme.colors.dividerSubtle))
}

@Composable
private fun Hint(title: String, body: String) {
    val colors = AppTheme.colors
    Column(Modifier.fillMaxWidth().padding(32.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(title, color = Color(colors.textPrimary), fontSize = 15.sp)
        // An empty body is skipped, leaving only the title.
        if (body.isNotEmpty()) Text(body, Modifier.padding(top = 6.dp), color = Color(colors.textSecondary), fontSize = 13.sp)
    }
}
