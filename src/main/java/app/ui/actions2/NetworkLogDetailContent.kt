/*
 * Shows a network log detail screen inside the app theme, passing the payload's store, value
 * holder and lazy secondary value.
 */
package app.ui.actions2

import androidx.compose.runtime.Composable
import app.ui.pager.ChangeEmailScreens
import app.ui.text.AppTheme
import com.bribenex.ui.shell.NetworkLogDetailPage

@Composable
internal fun NetworkLogDetailContent(payload: NetworkLogDetailPage) {
    AppTheme.Theme {
        ChangeEmailScreens.showNetworkLogDetail(
            payload.store,
            payload.valueHolder,
            payload.lazySecondary,
        )
    }
}
