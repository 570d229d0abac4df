/*
 * Builds a composable lambda that shows the sensitive-card screen inside the app theme, using the
 * page's store and navigator.
 */
package app.cards

import androidx.compose.runtime.Composable
import app.sensitive.CardSensitiveScreen
import app.ui.text.AppTheme
import com.bribenex.ui.card.CardSensitivePage

internal fun cardSensitiveContent(page: CardSensitivePage): @Composable () -> Unit = {
    AppTheme.Theme {
        CardSensitiveScreen(page.store, page.navigator)
    }
}
