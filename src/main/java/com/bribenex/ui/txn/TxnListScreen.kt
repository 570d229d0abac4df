package com.bribenex.ui.txn

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.locale.LocalizedStrings
import app.time.AppTime
import app.transaction.TransactionDirection
import app.transaction.ValidationStore
import app.ui.pager.TxnRowData
import app.ui.text.AppTheme

/** The texts of one list row. */
fun txnRowData(item: ValidationStore): TxnRowData = TxnRowData(
    title = LocalizedStrings.get("txn.type." + item.type.name.lowercase()),
    subtitle = AppTime.formatDateTime(item.createTime),
    amountText = item.amount + " " + item.currency,
    amountPositive = item.direction == TransactionDirection.IN,
    statusText = LocalizedStrings.get("txn.status." + item.status.name.lowercase()),
)

@Composable
fun TxnRow(data: TxnRowData, onClick: () -> Unit) {
    val colors = AppTheme.colors
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp)) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(data.title, Modifier.weight(1f), color = Color(colors.textPrimary), fontSize = 15.sp)
            Text(data.amountText, color = Color(if (data.amountPositive) colors.success else colors.textPrimary), fontSize = 15.sp)
        }
        Row(Modifier.fillMaxWidth().padding(top = 4.dp)) {
            Text(data.subtitle, Modifier.weight(1f), color = Color(colors.textSecondary), fontSize = 12.sp)
            Text(data.statusText, color = Color(colors.textSecondary), fontSize = 12.sp)
        }
    }
    HorizontalDivider(color = Color(colors.dividerSubtle))
}

@Composable
internal fun CenteredText(text: String) {
    Box(Modifier.fillMaxWidth().padding(vertical = 48.dp), contentAlignment = Alignment.Center) {
        Text(text, color = Color(AppTheme.colors.textSecondary))
    }
}
