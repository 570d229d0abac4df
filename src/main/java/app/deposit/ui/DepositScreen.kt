/*
 * Draws the deposit page from DepositStore. Its state gives the networks, the selected one, and
 * whether an address, an error or nothing shows, while its one-off effects become a toast kept in
 * the holder. Taps go back to the store as actions: SwitchNetwork from a chip, and
 * ThemeSelectLambda-built actions for copy and retry. The page itself keeps only the toast and the
 * remembered QR grid.
 */
package app.deposit.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.about2.ThemeSelectLambda
import app.deposit.DepositSuccess
import app.deposit.SwitchNetwork
import app.deposit.Toast
import app.errors.ErrorResolver
import app.locale.LocalizedStrings
import app.ui.common.TitleBar
import app.ui.common.ToastMessage
import app.ui.text.AppTheme
import app.presentation.sideeffects.ListRenderer
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.bribenex.presentation.recharge.DepositStore
import kotlinx.coroutines.CoroutineScope
import ui.state.AddressFieldsData
import ui.state.UiError

/** 充值页内容：选择网络，展示该网络的转入地址并可复制。 */
@Composable
fun DepositContent(store: DepositStore, holder: DepositHolderFactory) {
    // Everything is drawn inside the app theme, so AppTheme.colors below reads that theme.
    AppTheme.Theme {
        val colors = AppTheme.colors
        val state by store.state.collectAsState()
        // Keyed on the store, the refresh job starts when the page first shows and again only if a
        // new store arrives.
        LaunchedEffect(store, RefreshDepositJob(store, null) as suspend CoroutineScope.() -> Unit)
        LaunchedEffect(store) {
            // Each effect replaces the toast on screen: a copy success shows the copied text, and
            // a Toast effect shows its code and message through ErrorResolver.
            store.effectFlow.collect { effect ->
                holder.toast = when (effect) {
                    DepositSuccess -> LocalizedStrings.get("recharge.deposit.copied")
                    is Toast -> ErrorResolver.resolve(effect.code, effect.msg, LocalizedStrings::get)
                }
            }
        }
        Box(Modifier.fillMaxSize().background(Color(colors.bg))) {
            Column(Modifier.fillMaxSize()) {
                TitleBar(LocalizedStrings.get("recharge.deposit.title"), LocalizedStrings.get("recharge.action.back")) { holder.navigator.back() }
                Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
                    // USDT is the only coin, so picking it changes nothing.
                    coinSection("USDT") {}
                    warningNote(LocalizedStrings.get("recharge.deposit.notice"))
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // There is one chip per network; the one equal to the state's selection
                        // shows as selected, and a tap asks the store to switch.
                        state.networks.forEach { network ->
                            FilterChip(
                                selected = network == state.selected,
                                onClick = { store.sendAction(SwitchNetwork(network)) },
                                label = { Text(network.code) },
                            )
                        }
                    }
                    DepositComposables.contentLambda.invoke(currentComposer, 0)
                    // Only a loaded address or an error draws anything below the chips; any other
                    // content leaves that part empty.
                    when (val content = state.content) {
                        is AddressFieldsData -> {
                            val address = content.data
                            qrCode(address.qrCode)
                            // The copy button's action is ThemeSelectLambda kind 7 around the
                            // store's sendAction, and the retry below uses kind 6.
                            addressSection(address.address, ThemeSelectLambda(7, store::sendAction) as () -> Unit)
                            // A memo line shows only when the address has one.
                            address.memo?.let { Text(it, Modifier.padding(top = 4.dp), color = Color(colors.textSecondary), fontSize = 13.sp) }
                            Label(LocalizedStrings.get("recharge.deposit.confirmations"))
                            Text(
                                LocalizedStrings.get("recharge.deposit.confirmations.value", address.confirmations),
                                color = Color(colors.textPrimary),
                            )
                        }
                        is UiError -> Column(Modifier.fillMaxWidth().padding(top = 24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                            // The error text comes from the state's code and message, with
                            // recharge.deposit.error passed as the fallback key.
                            Text(
                                ErrorResolver.resolveWithFallback(content.code, content.message, "recharge.deposit.error", LocalizedStrings::get),
                                color = Color(colors.textSecondary),
                            )
                            Button(onClick = ThemeSelectLambda(6, store::sendAction) as () -> Unit, modifier = Modifier.padding(top = 16.dp)) {
                                Text(LocalizedStrings.get("recharge.action.retry"))
                            }
                        }
                        else -> Unit
                    }
                }
            }
            // Drawn after the column in the same Box, the toast sits above the page, and
            // dismissing it clears the holder's toast.
            ToastMessage(holder.toast) { holder.toast = null }
        }
    }
}

/** The gap between the deposit page's sections. */
@Composable
fun spacers() {
    Spacer(Modifier.height(8.dp))
}

/** The coin to deposit under its label; a tap on it calls [onClick]. */
@Composable
fun coinSection(coin: String, onClick: () -> Unit) {
    // The whole column, label and coin together, is one tap target.
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick)) {
        Label(LocalizedStrings.get("recharge.deposit.coin"))
        Text(coin, color = Color(AppTheme.colors.textPrimary), fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
    }
}

/** A note on what may be sent, in the page's secondary colour. */
@Composable
fun warningNote(text: String) {
    Text(text, Modifier.padding(vertical = 12.dp), color = Color(AppTheme.colors.textSecondary), fontSize = 12.sp)
}

/** The address's QR code ([content] is what it carries): its grid of modules, drawn by ListRenderer. */
@Composable
fun qrCode(content: String) {
    val grid = remember(content) {
        // A width and height of 0 let ZXing size the matrix to the code itself, one cell per
        // module, and the zero margin drops the quiet zone.
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 0, 0, mapOf(EncodeHintType.MARGIN to 0))
        // The grid is stored as rows by y, each row read across by x, and remember keeps it until
        // the address changes.
        List(matrix.height) { y -> List(matrix.width) { x -> matrix[x, y] } }
    }
    // The grid is drawn into a fixed 176 dp white square, whatever the number of modules.
    Canvas(Modifier.padding(top = 16.dp).size(176.dp).background(Color.White), onDraw = ListRenderer(2, grid) as DrawScope.() -> Unit)
}

/** The deposit address under its label, with the button that copies it ([onCopy]). */
@Composable
fun addressSection(address: String, onCopy: () -> Unit) {
    val colors = AppTheme.colors
    Label(LocalizedStrings.get("recharge.deposit.address"))
    Text(
        address,
        Modifier.fillMaxWidth().background(Color(colors.surface), RoundedCornerShape(8.dp)).padding(12.dp),
        color = Color(colors.textPrimary),
        fontSize = 15.sp,
    )
    // The copy button spans the width below the address and only calls onCopy.
    Button(onClick = onCopy, modifier = Modifier.fillMaxWidth().padding(top = 16.dp)) {
        Text(LocalizedStrings.get("recharge.deposit.copy"))
    }
}

@Composable
private fun Label(text: String) {
    // Every section label uses the same secondary colour and spacing, 16 dp above and 6 dp below.
    Text(text, Modifier.padding(top = 16.dp, bottom = 6.dp), color = Color(AppTheme.colors.textSecondary), fontSize = 13.sp)
}
