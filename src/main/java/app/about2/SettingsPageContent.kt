/*
 * Builds a composable that renders PreferenceSection for a SettingsPage's store, navigator and
 * section inside AppTheme.Theme.
 */
package app.about2

import androidx.compose.runtime.Composable
import com.bribenex.ui.preference.SettingsPage
import app.ui.text.AppTheme

internal fun settingsPageContent(page: SettingsPage): @Composable () -> Unit = {
  AppTheme.Theme {
    PreferenceSection(
        store = page.store,
        navigator = page.navigator,
        section = page.section,
    )
  }
}
