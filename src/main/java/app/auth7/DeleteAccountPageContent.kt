package app.auth7

import androidx.compose.runtime.Composable
import app.ui.text.AppTheme
import com.bribenex.ui.auth.DeleteAccountPage

/** The delete-account page's content: its screen inside the app theme. */
@Composable
internal fun DeleteAccountScreenContent(page: DeleteAccountPage) {
    AppTheme.Theme { DeleteAccountScaffold(page.store, page.navigator.value) }
}
