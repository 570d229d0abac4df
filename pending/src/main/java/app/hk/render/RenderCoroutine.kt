package app.hk.render

import app.presentation.sideeffects.StoreActionCollector
import app.theme.ThemeStore
import com.bribenex.hk.JalderelRenderActivity

/**
 * Suspends while ThemeStore.updates keeps emitting, passing each update to a collector bound to
 * this activity.
 */
suspend fun JalderelRenderActivity.renderCoroutine() {
    ThemeStore.updates.collect(
        StoreActionCollector(
            2,
            this
        )
    )
}
