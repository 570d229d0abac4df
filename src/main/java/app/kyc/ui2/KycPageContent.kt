/*
 * Shows a KycPage's screen inside AppTheme. page.provider() is called again each time
 * KycPageContent recomposes.
 */
package app.kyc.ui2

import androidx.compose.runtime.Composable
import app.ui.text.AppTheme
import components.KycScreen
import com.bribenex.ui.kyc.KycPage

@Composable
private fun KycPageContent(page: KycPage) {
    KycScreen(page.store, page.provider())
}

@Composable
internal fun KycPageScreen(page: KycPage) {
    AppTheme.Theme {
        KycPageContent(page)
    }
}
