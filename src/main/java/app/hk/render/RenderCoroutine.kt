package app.hk.render

import app.theme.ThemeStore
import com.bribenex.hk.JalderelRenderActivity

/**
 * Suspends while ThemeStore.darkModeFlow keeps emitting, passing each update to this activity's
 * status bar.
 */
suspend fun JalderelRenderActivity.renderCoroutine() {
    ThemeStore.darkModeFlow.collect {
        setStatusBarAppearance(it)
    }
}
