/*
 * Shows the change-email screen inside the app theme, using the page's store and the current value
 * of its lazy holder.
 */
package app.security

import androidx.compose.runtime.Composable
import app.ui.pager.ChangeEmailScreens.showChangeEmailScreen
import app.ui.text.AppTheme
import com.bribenex.ui.security.ChangeEmailPage

@Composable
fun ChangeEmailPageContent(page: ChangeEmailPage) {
    AppTheme.Theme {
        val store = page.store
        showChangeEmailScreen(store, page.lazyHolder.value)
    }
}
