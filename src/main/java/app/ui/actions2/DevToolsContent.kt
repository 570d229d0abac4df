/*
 * Shows the developer tools screen for a page payload, passing its store and view model, inside
 * the app theme.
 */
package app.ui.actions2

import androidx.compose.runtime.Composable
import app.ui.pager.DevToolsScreen
import app.ui.text.AppTheme
import com.bribenex.ui.shell.DevToolsPage

@Composable
internal fun DevToolsContent(payload: DevToolsPage) {
    AppTheme.Theme {
        DevToolsScreen(
            payload.store,
            payload.viewModel,
        )
    }
}
