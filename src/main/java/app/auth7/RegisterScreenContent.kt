/*
 * Draws registration content within AppTheme from the page's store and current accountStore value.
 */
package app.auth7

import androidx.compose.runtime.Composable
import app.ui.text.AppTheme
import com.bribenex.ui.auth.RegisterPage

@Composable
fun RegisterScreenContent(page: RegisterPage) {
    AppTheme.Theme { showRegisterContent(page.store, page.accountStore.value) }
}
