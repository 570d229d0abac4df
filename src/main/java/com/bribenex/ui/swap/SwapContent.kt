package com.bribenex.ui.swap

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.errors.ErrorResolver
import app.locale.LocalizedStrings
import app.model.Asset
import app.swap.SwapIntent
import app.swap.SwapQuote
import app.swap.Toast
import app.time.SystemClock2
import app.ui.common.TitleBar
import app.ui.common.ToastMessage
import app.ui.common.UiHelpers
import app.ui.state.UiState
import app.ui.text.AppTheme
import dialog.ConfirmDialog
import com.bribenex.presentation.swap.SwapStore
import kotlinx.coroutines.delay
import navigation.AccountStore

/** 闪兑页内容：选择兑出与兑入资产、输入数量、获取报价并闪兑。 */
@Composable
fun SwapContent(store: SwapStore) {
    AppTheme.Theme {
        val colors = AppTheme.colors
        val state by store.state.collectAsState()
        val navigator = remember { UiHelpers.getKoinApplication().get<AccountStore>(AccountStore::class, null, null) }
        var toast by remember(store) { mutableStateOf<String?>(null) }
        LaunchedEffect(store) {
            store.effectFlow.collect { if (it is Toast) toast = swapMessage(it) }
        }
        Box(Modifier.fillMaxSize().background(Color(colors.bg))) {
            Column(Modifier.fillMaxSize()) {
                TitleBar(LocalizedStrings.get("swap.title"), LocalizedStrings.get("swap.action.back"), navigator::back)
                Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
                    AssetPicker(LocalizedStrings.get("swap.field.from"), state.from) { store.sendAction(SwapIntent.FromSelected(it)) }
                    AssetPicker(LocalizedStrings.get("swap.field.to"), state.to) { store.sendAction(SwapIntent.ToSelected(it)) }
                    OutlinedTextField(
                        value = state.amountInput,
                        onValueChange = { store.sendAction(SwapIntent.AmountEdited(it)) },
                        label = { Text(LocalizedStrings.get("swap.field.amount")) },
                        singleLine = true,
                        isError = state.amountErrorKey != null,
                        supportingText = state.amountErrorKey?.let { key -> { Text(LocalizedStrings.get(key)) } },
                        modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
                    )
                    when (val quote = state.quoteUi) {
                        UiState.Idle -> Hint(LocalizedStrings.get("swap.quote.empty"))
                        UiState.Loading -> Hint("…")
                        is UiState.Error -> Hint(LocalizedStrings.get("swap.quote.error"))
                        is UiState.Data -> QuoteRows(quote.content as SwapQuote, state.quoteExpiresAt) { store.sendAction(SwapIntent.QuoteChanged()) }
                    }
                    Button(onClick = { store.sendAction(SwapIntent.RequestQuote) }, modifier = Modifier.fillMaxWidth().padding(top = 16.dp)) {
                        Text(LocalizedStrings.get(if (state.quoteUi is UiState.Error) "swap.action.retry" else "swap.action.quote"))
                    }
                    if (state.quoteUi is UiState.Data || state.executing) {
                        Button(onClick = { store.sendAction(SwapIntent.Resume) }, enabled = !state.executing, modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) {
                            Text(if (state.executing) "…" else LocalizedStrings.get("swap.action.swap"))
                        }
                    }
                }
            }
            ConfirmDialog(
                state.confirmVisible,
                LocalizedStrings.get("swap.confirm.title"),
                LocalizedStrings.get("swap.confirm.hint"),
                LocalizedStrings.get("swap.action.confirm"),
                LocalizedStrings.get("swap.action.cancel"),
                { store.sendAction(SwapIntent.ExecutionUpdate) },
                { store.sendAction(SwapIntent.ClearForm) },
                dismissOnOutside = true,
            )
            ToastMessage(toast) { toast = null }
        }
    }
}

/** A swap key shows its own text, with the order number on a line of its own; another code, the error it names. */
private fun swapMessage(toast: Toast): String =
    if (toast.code.startsWith("swap.")) {
        listOfNotNull(LocalizedStrings.get(toast.code), toast.msg?.let { LocalizedStrings.get("swap.result.order", it) }).joinToString("\n")
    } else {
        ErrorResolver.resolve(toast.code, toast.msg, LocalizedStrings::get)
    }

@Composable
private fun AssetPicker(label: String, selected: Asset, onPick: (Asset) -> Unit) {
    Text(label, Modifier.padding(top = 12.dp, bottom = 4.dp), color = Color(AppTheme.colors.textSecondary), fontSize = 13.sp)
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        Asset.entries.forEach { asset ->
            FilterChip(selected = asset == selected, onClick = { onPick(asset) }, label = { Text(asset.symbol()) })
        }
    }
}

@Composable
private fun QuoteRows(quote: SwapQuote, expiresAt: Long, onExpired: () -> Unit) {
    // The countdown is read from the clock once a second; an expired quote is fetched again.
    val clock = remember { SystemClock2() }
    var secondsLeft by remember(expiresAt) { mutableStateOf(((expiresAt - clock.currentEpochMillis()) / 1000).coerceAtLeast(0)) }
    LaunchedEffect(expiresAt) {
        while (secondsLeft > 0) {
            delay(1000)
            secondsLeft = ((expiresAt - clock.currentEpochMillis()) / 1000).coerceAtLeast(0)
        }
        onExpired()
    }
    val from = quote.from.symbol()
    val to = quote.to.symbol()
    Column(Modifier.fillMaxWidth().padding(top = 12.dp)) {
        QuoteRow(LocalizedStrings.get("swap.quote.rate"), "1 $from ≈ ${quote.rate.stripTrailingZeros().toPlainString()} $to")
        QuoteRow(LocalizedStrings.get("swap.quote.receive"), "${quote.receive.toPlainString()} $to")
        QuoteRow(LocalizedStrings.get("swap.quote.fee"), "${quote.fee.toPlainString()} $from")
        QuoteRow(
            LocalizedStrings.get("swap.quote.slippage"),
            LocalizedStrings.get("swap.quote.slippage.value", quote.slippageBps / 100, (quote.slippageBps % 100).toString().padStart(2, '0').trimEnd('0').ifEmpty { "0" }),
        )
        Hint(
            if (secondsLeft > 0) LocalizedStrings.get("swap.quote.countdown", secondsLeft)
            else LocalizedStrings.get("swap.quote.expired"),
        )
    }
}

@Composable
private fun QuoteRow(label: String, value: String) {
    val colors = AppTheme.colors
    Row(Modifier.fillMaxWidth().padding(vertical = 6.dp)) {
        Text(label, Modifier.weight(1f), color = Color(colors.textSecondary), fontSize = 14.sp)
        Text(value, color = Color(colors.textPrimary), fontSize = 14.sp)
    }
}

@Composable
private fun Hint(text: String) {
    Text(text, Modifier.padding(top = 12.dp), color = Color(AppTheme.colors.textSecondary), fontSize = 13.sp)
}
