package app.kyc.ui2

import androidx.compose.runtime.Composable
import app.ui.text.AppTheme
import com.bribenex.ui.kyc.KycPage

@Composable
private fun KycPageContent(page: KycPage) {
    KycPageContent2(page.store, page.accountStore)
}

/**
 * Entry point: wraps the page content in the app theme.
 */
@Composable
internal fun KycPageScreen(page: KycPage) {
    AppTheme {
        KycPageContent(page)
    }
}
