/*
 * A Composable body that renders the about screen inside AppTheme, using the page's store and
 * current account state value.
 */
package app.about2

import androidx.compose.runtime.Composable
import app.ui.text.AppTheme
import com.bribenex.ui.preference.AboutPage

internal class AboutPageLambda(
    private val page: AboutPage,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        AppTheme.Theme {
            renderAboutScreen(page.store, page.accountState.value)
        }
    }
}
