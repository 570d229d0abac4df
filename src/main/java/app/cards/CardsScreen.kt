package app.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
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
import app.card2.CardsData
import app.card2.CardsState
import app.card2.ShowError
import app.card3.AccountStatus
import app.card3.ApplyStatus
import app.card3.CardSummary
import app.common.isRefreshing
import app.errors.ErrorResolver
import app.locale.LocalizedStrings
import app.model.AppDispatchers
import app.ui.common.AccountScreensButton
import app.ui.common.ToastMessage
import app.ui.common.clickableWithRole
import app.ui.common.kycGateDialog
import app.ui.text.AppTheme
import cardflow.ApplyCardClicked
import cardflow.CloseKycGate
import cardflow.DismissKycGate
import cardflow.KycGateDismissed
import cardflow.Load
import cardflow.RegisterIdle
import cardflow.Retry
import cardflow.SilentRefresh
import com.bribenex.core.navigation.Route
import com.bribenex.presentation.card.CardsStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import navigation.AccountStore
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import ui.state.AddressFieldsData
import ui.state.UiError

/**
 * The cards tab: its store loads on entry and again, quietly, each time the tab comes back into
 * view ([visible] turning true, or [refreshKey] changing while shown).
 */
@Composable
fun CardsScreen(visible: Boolean, refreshKey: Int) {
    val koin = remember { GlobalContext.get() }
    val scope = remember { CoroutineScope(SupervisorJob() + koin.get<AppDispatchers>().defaultDispatcher) }
    val store = remember { koin.get<CardsStore> { parametersOf(scope) } }
    val navigator = remember { koin.get<AccountStore>() }
    DisposableEffect(scope) { onDispose { scope.cancel() } }
    val toast = remember { mutableStateOf<String?>(null) }
    // The first showing is the initial load's; only later ones reload.
    val shownBefore = remember { mutableStateOf(false) }
    LaunchedEffect(store) { store.sendAction(Load) }
    LaunchedEffect(store) {
        store.effectFlow.collect { effect ->
            when (effect) {
                RegisterIdle -> navigator.navigate(Route.ApplyCard)
                DismissKycGate -> navigator.navigate(Route.Kyc)
                is ShowError -> toast.value = ErrorResolver.resolveWithFallback(effect.code, effect.message, "card.error.loadTitle", LocalizedStrings::get)
            }
        }
    }
    LaunchedEffect(visible, refreshKey) {
        if (visible) {
            if (shownBefore.value) store.sendAction(SilentRefresh) else shownBefore.value = true
        }
    }
    val state by store.state.collectAsState()
    Box(Modifier.fillMaxSize().background(Color(AppTheme.colors.bg))) {
        CardsContent(state, store::sendAction) { navigator.navigate(Route.CardDetail(it.cardId)) }
        ToastMessage(toast.value) { toast.value = null }
    }
    kycGateDialog(state.kycGateVisible, { store.sendAction(KycGateDismissed) }, { store.sendAction(CloseKycGate) })
}

/** The card list, or what stands in for it: the application's progress, the offer to apply, the error. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun CardsContent(state: CardsState, send: (cardflow.CardsIntent) -> Unit, onCard: (CardSummary) -> Unit) {
    PullToRefreshBox(isRefreshing(state), { send(SilentRefresh) }, Modifier.fillMaxSize()) {
        when (val ui = state.ui) {
            is AddressFieldsData<CardsData> -> {
                val data = ui.data
                if (data.cards.isNotEmpty()) {
                    LazyColumn(Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
                        items(data.cards, key = { it.cardId }) { card -> CardRow(card) { onCard(card) } }
                    }
                } else {
                    val apply = data.apply
                    when {
                        apply == null || apply.status == ApplyStatus.NOT_SUBMITTED || apply.status == ApplyStatus.UNKNOWN ->
                            Notice(LocalizedStrings.get("card.empty.title"), LocalizedStrings.get("card.empty.subtitle"), LocalizedStrings.get("home.card.apply")) { send(ApplyCardClicked) }
                        apply.status.isRejected() ->
                            Notice(LocalizedStrings.get("card.apply.rejectedTitle"), apply.failReason.orEmpty(), LocalizedStrings.get("card.apply.reapply")) { send(ApplyCardClicked) }
                        else ->
                            Notice(LocalizedStrings.get("card.apply.pendingTitle"), LocalizedStrings.get("card.apply.pendingDesc", apply.applyOrderId), null) {}
                    }
                }
            }
            is UiError -> Notice(
                LocalizedStrings.get("card.error.loadTitle"),
                ErrorResolver.resolve(ui.code, ui.message, LocalizedStrings::get),
                LocalizedStrings.get("card.action.retry"),
            ) { send(Retry) }
            else -> Notice(LocalizedStrings.get("assets.refresh.refreshing"), "", null) {}
        }
    }
}

/** One card: its masked number, holder and status; a frozen card says how to use it again. A tap opens it. */
@Composable
private fun CardRow(card: CardSummary, onClick: () -> Unit) {
    val colors = AppTheme.colors
    val number = card.cardNoMask ?: card.cardId
    Column(
        Modifier.padding(top = 16.dp).fillMaxWidth()
            .background(Color(colors.surface), RoundedCornerShape(12.dp))
            .clickableWithRole(true, number, Role.Button, onClick)
            .padding(16.dp),
    ) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(number, Modifier.weight(1f), color = Color(colors.textPrimary), fontSize = 16.sp, fontWeight = FontWeight.Medium)
            Text(LocalizedStrings.get(statusKey(card.status)), color = Color(if (card.status == AccountStatus.ACTIVE) colors.success else colors.danger), fontSize = 13.sp)
        }
        if (card.holderName.isNotBlank()) {
            Text(card.holderName, Modifier.padding(top = 6.dp), color = Color(colors.textSecondary), fontSize = 13.sp)
        }
        if (card.status == AccountStatus.USER_FROZEN || card.status == AccountStatus.SYSTEM_FROZEN) {
            Text(LocalizedStrings.get("card.list.frozenHint"), Modifier.padding(top = 6.dp), color = Color(colors.textSecondary), fontSize = 12.sp)
        }
    }
}

/** The text key of a card's status. */
fun statusKey(status: AccountStatus): String = when (status) {
    AccountStatus.PENDING_ACTIVATION -> "card.status.pendingActivation"
    AccountStatus.ACTIVE -> "card.status.active"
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
        if (body.isNotEmpty()) Text(body, Modifier.padding(top = 8.dp), color = Color(colors.textSecondary), fontSize = 13.sp)
        if (action != null) Box(Modifier.padding(top = 24.dp)) { AccountScreensButton(action, onAction, true) }
    }
}
