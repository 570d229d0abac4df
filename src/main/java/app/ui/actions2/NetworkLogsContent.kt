package app.ui.actions2

import androidx.compose.runtime.Composable
import app.ui.pager.NetworkLogsScreen
import app.ui.text.AppTheme
import com.bribenex.presentation.shell.NetworkLogsStore
import navigation.AccountStore

@Composable
internal fun NetworkLogsContent(store: NetworkLogsStore, navigator: AccountStore) {
    // Shows the network log list for the page's store and navigator, inside AppTheme.
    AppTheme.Theme {
        NetworkLogsScreen(store, navigator)
    }
}
