/*
 * Shows one transaction's detail screen, driven by TxnDetailStore. When the screen first composes,
 * it asks the store to refresh and starts handing the store's effects to a toast. The store's
 * state then picks between the detail rows, an error with a retry button, or a loading text.
 * DetailRows builds the amount line and the rows for each channel from the Transaction subtype,
 * and DetailRow drops any row whose value is blank.
 */
package com.bribenex.ui.txn

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.errors.ErrorResolver
import app.locale.LocalizedStrings
import app.mapping.formatAmount
import app.presentation.sideeffects.TxnDetailEffect
import app.time.AppTime
import app.transaction.Adjustment
import app.transaction.CardTransaction
import app.transaction.Deposit
import app.transaction.Transaction
import app.txn.state.TxnDetailRefresh
import app.ui.common.TitleBar
import app.ui.common.ToastMessage
import app.ui.text.AppTheme
import com.bribenex.presentation.txn.TxnDetailStore
import navigation.AccountStore
import ui.state.AddressFieldsData
import ui.state.UiError

/** 交易详情页内容：按渠道展示各自的字段，加载失败可重试。 */
@Composable
fun TxnDetailContent(store: TxnDetailStore, navigator: AccountStore) {
    val colors = AppTheme.colors
    val state by store.state.collectAsState()
    // The toast text is kept per store and reset when the store changes; the dismiss callback of
    // ToastMessage below sets it back to null.
    val toast = remember(store) { mutableStateOf<String?>(null) }
    // Keyed on the store, so the first refresh is sent once per store rather than on every
    // recomposition.
    LaunchedEffect(store) { store.sendAction(TxnDetailRefresh) }
    // The effect handler runs in a coroutine that is cancelled when the screen leaves composition
    // or the store changes.
    LaunchedEffect(store) { TxnDetailEffect(store, toast).run() }
    Box(Modifier.fillMaxSize().background(Color(colors.bg))) {
        Column(Modifier.fillMaxSize()) {
            TitleBar(LocalizedStrings.get("txn.detail.title"), LocalizedStrings.get("txn.action.back"), navigator::back)
            // Loaded data holds the transaction, UiError shows a message with a retry button, and
            // any other state, such as loading, shows the loading text.
            when (val data = state.data) {
                is AddressFieldsData -> DetailRows(data.data as Transaction)
                is UiError -> Column(Modifier.fillMaxWidth().padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(
                        ErrorResolver.resolveWithFallback(data.code, data.message, "txn.detail.error", LocalizedStrings::get),
                        color = Color(colors.textSecondary),
                    )
                    // Retry sends the same refresh action as the first load.
                    Button(onClick = { store.sendAction(TxnDetailRefresh) }, modifier = Modifier.padding(top = 16.dp)) {
                        Text(LocalizedStrings.get("txn.action.retry"))
                    }
                }
                else -> CenteredText(LocalizedStrings.get("txn.list.loadingMore"))
            }
        }
        ToastMessage(toast.value) { toast.value = null }
    }
}

@Composable
private fun DetailRows(txn: Transaction) {
    val colors = AppTheme.colors
    // This when has no else branch, so a new Transaction subtype needs a branch here. Card
    // transactions always show their USDT amount with a fixed " USDT" label.
    val amount = when (txn) {
        is Deposit -> formatAmount(txn.amount, txn.direction) + " " + txn.currency
        is CardTransaction -> formatAmount(txn.usdtAmount, txn.direction) + " USDT"
        is Adjustment -> formatAmount(txn.amount, txn.direction) + " " + txn.currency
    }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
        Text(amount, color = Color(colors.textPrimary), fontSize = 24.sp, fontWeight = FontWeight.SemiBold)
        // The status label key is built from the enum name in lower case: a status named PENDING
        // would look up "txn.status.pending".
        Text(
            LocalizedStrings.get("txn.status." + txn.status.name.lowercase()),
            Modifier.padding(top = 4.dp, bottom = 16.dp),
            color = Color(colors.textSecondary),
        )
        DetailRow("txn.detail.type", LocalizedStrings.get("txn.type." + txn.type.name.lowercase()))
        when (txn) {
            is Deposit -> {
                DetailRow("txn.detail.network", txn.chainName)
                DetailRow("txn.detail.address", txn.address)
                DetailRow("txn.detail.txHash", txn.txHash)
            }
            is CardTransaction -> {
                DetailRow("txn.detail.merchant", txn.merchantName)
                DetailRow("txn.detail.fiatAmount", txn.fiatAmount + " " + txn.fiatCurrency)
                // A null fee amount gives null, which hides the row. A null fee currency leaves a
                // trailing space, for example "1.5 ".
                DetailRow("txn.detail.fee", txn.feeAmount?.let { it + " " + txn.feeCurrency.orEmpty() })
                DetailRow("txn.detail.fxFee", txn.fxFee)
                DetailRow("txn.detail.card", txn.cardNoMask)
            }
            is Adjustment -> DetailRow("txn.detail.adjustReason", txn.reasonDetail)
        }
        DetailRow("txn.detail.time", AppTime.formatDateTimeWithSeconds(txn.createTime))
        DetailRow("txn.detail.txId", txn.platformOrderId)
    }
}

/** A labelled value; a missing value hides the row. */
@Composable
private fun DetailRow(labelKey: String, value: String?) {
    // Null, empty and whitespace-only values all hide the row.
    if (value.isNullOrBlank()) return
    val colors = AppTheme.colors
    Row(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        // The fixed 120 dp label column keeps the values lined up, and the value takes the
        // remaining width through its weight.
        Text(LocalizedStrings.get(labelKey), Modifier.width(120.dp), color = Color(colors.textSecondary), fontSize = 14.sp)
        Text(value, Modifier.weight(1f), color = Color(colors.textPrimary), fontSize = 14.sp)
    }
}
