/*
 * Renders one of several composable bodies, chosen by the integer kind, and casts the single data
 * value to the type that kind expects. If the value has a different type, the cast throws a
 * ClassCastException. Kinds 2 and 3 build and return a remembered object without drawing anything.
 * Every other kind draws UI and returns Unit. Any kind outside 0 to 6 falls to the notification
 * footer branch, so data must then be a NotifUiState.
 */
package app.presentation.sideeffects

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.locale.LocalizedStrings
import app.notification.NotifUiState
import app.ui.ComposeUtils
import app.ui.button.AppButton
import app.kyc.ui.ComponentGallery
import app.ui.gallery.OverlayState
import app.ui.image.AssetImage
import ui.state.ListUiState
import app.ui.pager.BrandColor
import app.ui.pager.ButtonSize
import app.ui.pager.NotificationListFooter
import app.ui.text.AppTheme
import app.ui.welcome.WelcomeTitle
import com.bribenex.hk.ImageAdapterBenchmarks
import app.layout.F_2
import app.layout.M_2
import app.layout.u_2

/**
 * kind and data must be created as a matching pair, because each branch casts data without
 * checking it first.
 */
class ComposableContentLambda(private val kind: Int, private val data: Any) {
    @Composable
    operator fun invoke(scope: Any?): Any {
        when (kind) {
            0 -> {
                val state = data as ListUiState
                // Only the two flags are passed on, and renderLoadingFooter decides what to show
                // from them.
                ComposeUtils.renderLoadingFooter(state.hasMore, state.loadingMore)
            }
            1 -> {
                val benchmarks = data as ImageAdapterBenchmarks
                // The remember call is keyed on the benchmarks instance, so the bound reference to
                // finish is created once per instance. The clickable modifier then gets the same
                // handler on every recomposition. A new instance produces a new reference.
                val onClick = remember(benchmarks) { benchmarks::finish }
                Text(
                    text = "关闭",
                    modifier = Modifier.clickable(onClick = onClick).padding(10.dp),
                    color = MaterialTheme.colorScheme.onPrimary,
                )
            }
            2 -> {
                // Because of generic erasure, this cast only checks that data is a one-argument
                // function; its parameter types are not checked at runtime.
                val block = data as (Any?) -> Unit
                // The early return skips the trailing Unit. While block stays the same instance,
                // the same u_2 object is returned.
                return remember(block) { u_2(block) }
            }
            3 -> {
                val padding = data as M_2
                // Like kind 2, this returns one remembered F_2 for each distinct padding value.
                return remember(padding) { F_2(padding) }
            }
            4 -> {
                Box(modifier = Modifier.fillMaxSize()) {
                    WelcomeTitle(data as String, 0xFFFFFFFF)
                }
            }
            5 -> {
                ComponentGallery.OverlaysSection(data as OverlayState)
            }
            6 -> {
                // The theme colors are read from a composition local, and secondaryText is wrapped
                // in Color for the body text below.
                val colors = AppTheme.colorsLocal.current
                // The content is centred in a full-width column with vertical gaps of 8, 16, 24
                // and 16 dp around the banner, text and button.
                Column(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Spacer(Modifier.height(8.dp))
                    Box(modifier = Modifier.fillMaxWidth()) {
                        AssetImage("img_kyc_banner.png", 72, null)
                    }
                    Spacer(Modifier.height(16.dp))
                    Text(
                        text = LocalizedStrings.get("kyc.gate.body"),
                        modifier = Modifier.fillMaxWidth(),
                        color = Color(colors.secondaryText),
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center,
                    )
                    Spacer(Modifier.height(24.dp))
                    AppButton(
                        LocalizedStrings.get("kyc.gate.action"),
                        data as () -> Unit,
                        style = BrandColor.PRIMARY_BRAND,
                        size = ButtonSize.L,
                        fullWidth = true,
                    )
                    Spacer(Modifier.height(16.dp))
                }
            }
            else -> {
                // This branch catches every unmatched kind, so it needs a NotifUiState whose list
                // carries the footer value.
                NotificationListFooter((data as NotifUiState).list.footer)
            }
        }
        // Kinds 0, 1, 4, 5, 6 and the fallback branch end here. Kinds 2 and 3 return earlier.
        return Unit
    }
}
