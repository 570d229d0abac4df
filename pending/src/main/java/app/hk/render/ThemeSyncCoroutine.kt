/*
 * Feeds each theme value to one ThemeUpdateCoroutine; collectLatest cancels an unfinished update.
 */
package app.hk.render

import kotlinx.coroutines.flow.collectLatest
import theme.ThemeStore

class ThemeSyncCoroutine {
    suspend fun run() {
        ThemeStore.themeFlow.collectLatest(ThemeUpdateCoroutine()::update)
    }
}
