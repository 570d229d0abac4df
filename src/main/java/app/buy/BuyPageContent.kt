/*
 * Draws the buy screen from BuyStore's state and turns each tap or keystroke into a store action;
 * the screen itself keeps only the toast text. Every state change recomposes through
 * collectAsState, while Toast effects arrive separately through effectFlow. When resultVisible is
 * set and an order status exists, only the order result shows; otherwise the form is drawn. The
 * private composables below draw pieces of this layout and keep no state.
 */
package app.buy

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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.errors.ErrorResolver
import app.locale.LocalizedStrings
import app.model.Fiat
import app.model.OrderStatus
import app.quote.AmountTyped
import app.quote.CheckStatus
import app.quote.Reset
import app.quote.Retry
import app.quote.ScreenOpened
import app.quote.Submit
import app.quote.Toast
import app.ui.common.TitleBar
import app.ui.common.ToastMessage
import app.ui.common.UiHelpers
import app.ui.text.AppTheme
import com.bribenex.presentation.buy.BuyStore
import navigation.AccountStore
import ui.state.AddressFieldsData
import ui.state.UiError

/** 买币页内容：选择法币、输入金额、获取报价、下单，并展示轮询到的订单状态。 */
@Composable
fun BuyPageContent(store: BuyStore) {
    AppTheme.Theme {
        val colors = AppTheme.colors
        val state by store.state.collectAsState()
        // Looked up in Koin once and kept by remember, so recompositions reuse the same
        // AccountStore; back leaves the screen through it.
        val navigator = remember { UiHelpers.getKoinApplication().get<AccountStore>(AccountStore::class, null, null) }
        // Keyed on store, so a new store starts with no toast; null means nothing is shown.
        var toast by remember(store) { mutableStateOf<String?>(null) }
        // Restarts collection only when store changes. Effects other than Toast are ignored, and
        // code and msg become text through ErrorResolver, with LocalizedStrings::get as the
        // lookup.
        LaunchedEffect(store) {
            store.effectFlow.collect { if (it is Toast) toast = ErrorResolver.resolve(it.code, it.msg, LocalizedStrings::get) }
        }
        Box(Modifier.fillMaxSize().background(Color(colors.bg))) {
            Column(Modifier.fillMaxSize()) {
                // While an order's result shows, back returns to the form.
                TitleBar(LocalizedStrings.get("buy.title"), LocalizedStrings.get("buy.action.back")) {
                    if (state.resultVisible) store.sendAction(Reset) else navigator.back()
                }
                Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
                    val status = state.orderResult
                    // Both checks are needed: with resultVisible set but no orderResult, the form
                    // shows instead.
                    if (state.resultVisible && status != null) {
                        OrderResult(status, state.polling) { store.sendAction(CheckStatus) }
                        // Ends this Column's content here, so no form is drawn under the result.
                        return@Column
                    }
                    Text(LocalizedStrings.get("buy.field.fiat"), Modifier.padding(bottom = 4.dp), color = Color(colors.textSecondary), fontSize = 13.sp)
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // Draws one chip per Fiat entry, in declaration order. Tapping a chip
                        // sends Submit with that fiat, and the selection follows state.fiat.
                        Fiat.entries.forEach { fiat ->
                            FilterChip(selected = fiat == state.fiat, onClick = { store.sendAction(Submit(fiat)) }, label = { Text(fiat.name) })
                        }
                    }
                    // Controlled field: each keystroke goes out as AmountTyped, and the text
                    // changes only when the store updates amountInput. inputError is a text key;
                    // with none, supportingText is null and no supporting line is drawn.
                    OutlinedTextField(
                        value = state.amountInput,
                        onValueChange = { store.sendAction(AmountTyped(it)) },
                        label = { Text(LocalizedStrings.get("buy.field.amount")) },
                        singleLine = true,
                        isError = state.inputError != null,
                        supportingText = state.inputError?.let { key -> { Text(LocalizedStrings.get(key)) } },
                        modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
                    )
                    // AddressFieldsData carrying a BuyQuote shows its rows and UiError shows a
                    // generic error text. Any other value shows "…" while quoting, or else the
                    // empty hint.
                    when (val quote = state.quoteUi) {
                        is AddressFieldsData -> QuoteRows(quote.data)
                        is UiError -> Hint(LocalizedStrings.get("buy.quote.error"))
                        else -> Hint(if (state.quoting) "…" else LocalizedStrings.get("buy.quote.empty"))
                    }
                    // Always sends ScreenOpened; only the label changes, to the retry key after a
                    // UiError.
                    Button(onClick = { store.sendAction(ScreenOpened) }, modifier = Modifier.fillMaxWidth().padding(top = 16.dp)) {
                        Text(LocalizedStrings.get(if (state.quoteUi is UiError) "buy.action.retry" else "buy.action.quote"))
                    }
                    if (state.quoteUi is AddressFieldsData) {
                        // Shown only with a loaded quote and disabled while ordering, so repeat
                        // taps are blocked until the store clears ordering; the tap sends Retry.
                        Button(onClick = { store.sendAction(Retry) }, enabled = !state.ordering, modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) {
                            Text(LocalizedStrings.get("buy.action.order"))
                        }
                    }
                    Hint(LocalizedStrings.get("buy.order.hint"))
                }
            }
            // Declared last in the Box, so the toast draws above the page; dismissing it clears
            // toast.
            ToastMessage(toast) { toast = null }
        }
    }
}

/**
 * Rows for one quote. For example, rate 7.80 with fiat HKD reads "1 <crypto> ≈ 7.80 HKD".
 * toPlainString keeps values out of exponent form, so 1E+2 prints as 100.
 */
@Composable
private fun QuoteRows(quote: BuyQuote) {
    val crypto = quote.crypto.name
    val fiat = quote.fiat.name
    Column(Modifier.fillMaxWidth().padding(top = 12.dp)) {
        QuoteRow(LocalizedStrings.get("buy.quote.rate"), "1 $crypto ≈ ${quote.rate.toPlainString()} $fiat")
        QuoteRow(LocalizedStrings.get("buy.quote.receive"), "${quote.receive.toPlainString()} $crypto")
        QuoteRow(LocalizedStrings.get("buy.quote.fee"), "${quote.fee.toPlainString()} $fiat")
    }
}

/**
 * Shows the status text and, while the status is not final, a button that calls onCheck; the
 * button is disabled while polling, so checks cannot be stacked.
 */
@Composable
private fun OrderResult(status: OrderStatus, polling: Boolean, onCheck: () -> Unit) {
    val colors = AppTheme.colors
    val key = when (status) {
        OrderStatus.PENDING_PAYMENT -> "buy.order.pendingPayment"
        OrderStatus.PROCESSING -> "buy.order.processing"
        OrderStatus.SUCCESS -> "buy.order.success"
        OrderStatus.FAILED -> "buy.order.failed"
    }
    Text(LocalizedStrings.get(key), color = Color(colors.textPrimary), fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
    if (!status.isFinal) {
        Button(onClick = onCheck, enabled = !polling, modifier = Modifier.fillMaxWidth().padding(top = 24.dp)) {
            Text(LocalizedStrings.get("buy.action.returned"))
        }
    }
}

@Composable
private fun QuoteRow(label: String, value: String) {
    val colors = AppTheme.colors
    // The label takes all spare width through weight, which pushes the value to the right edge.
    Row(Modifier.fillMaxWidth().padding(vertical = 6.dp)) {
        Text(label, Modifier.weight(1f), color = Color(colors.textSecondary), fontSize = 14.sp)
        Text(value, color = Color(colors.textPrimary), fontSize = 14.sp)
    }
}

@Composable
private fun Hint(text: String) {
    Text(text, Modifier.padding(top = 12.dp), color = Color(AppTheme.colors.textSecondary), fontSize = 12.sp)
}
