/*
 * Shows the pay-password screen inside the app theme, using the page's store and the current
 * lazySecondary value.
 */
package app.security

import androidx.compose.runtime.Composable
import app.ui.pager.PayPasswordScreen
import app.ui.text.AppTheme
import com.bribenex.ui.security.PayPasswordPage

@Composable
fun PayPasswordPageContent(page: PayPasswordPage) {
    AppTheme.Theme {
        val store = page.store
        PayPasswordScreen(store, page.lazySecondary.value)
    }
}
