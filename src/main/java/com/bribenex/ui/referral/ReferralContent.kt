package com.bribenex.ui.referral

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.clipboard.AddressValidator
import app.errors.ErrorResolver
import app.locale.LocalizedStrings
import app.ui.common.TitleBar
import app.ui.common.ToastMessage
import app.ui.text.AppTheme
import com.bribenex.presentation.referral.ReferralStore
import java.math.BigDecimal
import java.time.Instant
import java.time.ZoneId
import navigation.AccountStore
import referral.ReferralLoad
import referraldata.ReferralInfo
import ui.state.AddressFieldsData
import ui.state.UiError

/** The referral page: invite code and link to copy or share, the rewards so far and the rules. */
@Composable
fun ReferralContent(store: ReferralStore, navigator: AccountStore, clipboard: AddressValidator) {
    AppTheme.Theme {
        val colors = AppTheme.colors
        val state by store.state.collectAsState()
        var toast by remember(store) { mutableStateOf<String?>(null) }
        LaunchedEffect(store) { store.sendAction(ReferralLoad) }
        val copy = { text: String -> if (clipboard.copy(text)) toast = LocalizedStrings.get("referral.copied") }
        Box(Modifier.fillMaxSize().background(Color(colors.bg))) {
            Column(Modifier.fillMaxSize()) {
                TitleBar(LocalizedStrings.get("referral.title"), LocalizedStrings.get("referral.action.back"), navigator::back)
                when (val content = state.content) {
                    is AddressFieldsData -> ReferralBody(content.data, copy) { toast = LocalizedStrings.get("referral.share.pending") }
                    is UiError -> Column(Modifier.fillMaxWidth().padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(
                            ErrorResolver.resolveWithFallback(content.code, content.message, "referral.error.load", LocalizedStrings::get),
                            color = Color(colors.textSecondary), fontSize = 14.sp,
                        )
                        Button(onClick = { store.sendAction(ReferralLoad) }, modifier = Modifier.padding(top = 16.dp)) {
                            Text(LocalizedStrings.get("referral.action.retry"))
                        }
                    }
                    else -> if (state.loading) Box(Modifier.fillMaxWidth().padding(48.dp), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator()
                    }
                }
            }
            ToastMessage(toast) { toast = null }
        }
    }
}

@Composable
private fun ReferralBody(info: ReferralInfo, copy: (String) -> Unit, share: () -> Unit) {
    val colors = AppTheme.colors
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
        Label(LocalizedStrings.get("referral.code.label"))
        Text(info.inviteCode, color = Color(colors.textPrimary), fontSize = 24.sp, fontWeight = FontWeight.SemiBold)
        TextButton(onClick = { copy(info.inviteCode) }) { Text(LocalizedStrings.get("referral.code.copy")) }
        Label(LocalizedStrings.get("referral.link.label"))
        Text(info.inviteLink, color = Color(colors.textPrimary), fontSize = 14.sp)
        TextButton(onClick = { copy(info.inviteLink) }) { Text(LocalizedStrings.get("referral.link.copy")) }
        Button(onClick = share, modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
            Text(LocalizedStrings.get("referral.share"))
        }
        Row(Modifier.fillMaxWidth().padding(vertical = 12.dp)) {
            Summary(LocalizedStrings.get("referral.summary.totalReward"), "${info.totalReward} ${info.rewardCurrency}", Modifier.weight(1f))
            val rate = info.commissionRate.toBigDecimalOrNull()?.movePointRight(2)?.stripTrailingZeros()?.toPlainString()
            Summary(LocalizedStrings.get("referral.summary.commissionRate"), rate?.let { "$it%" } ?: info.commissionRate, Modifier.weight(1f))
        }
        Label(LocalizedStrings.get("referral.rewards.title"))
        if (info.rewards.isEmpty()) {
            Text(LocalizedStrings.get("referral.rewards.empty"), color = Color(colors.textTertiary), fontSize = 14.sp)
        }
        info.rewards.forEach { reward ->
            Row(Modifier.fillMaxWidth().padding(vertical = 6.dp)) {
                Text(reward.remark ?: Instant.ofEpochMilli(reward.createTime).atZone(ZoneId.systemDefault()).toLocalDate().toString(), Modifier.weight(1f), color = Color(colors.textSecondary), fontSize = 14.sp)
                Text("+${BigDecimal(reward.amount).toPlainString()} ${reward.currency}", color = Color(colors.textPrimary), fontSize = 14.sp)
            }
        }
        Label(LocalizedStrings.get("referral.rules.title"))
        (1..5).forEach { Text(LocalizedStrings.get("referral.rules.item$it"), color = Color(colors.textSecondary), fontSize = 13.sp, modifier = Modifier.padding(vertical = 2.dp)) }
    }
}

@Composable
private fun Label(text: String) {
    Text(text, Modifier.padding(top = 16.dp, bottom = 4.dp), color = Color(AppTheme.colors.textSecondary), fontSize = 13.sp)
}

@Composable
private fun Summary(label: String, value: String, modifier: Modifier) {
    Column(modifier) {
        Text(label, color = Color(AppTheme.colors.textSecondary), fontSize = 13.sp)
        Text(value, color = Color(AppTheme.colors.textPrimary), fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
    }
}
