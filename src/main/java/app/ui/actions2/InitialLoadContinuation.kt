package app.ui.actions2

import app.profile.ProfileEffectHandler
import navigation.TabController

/**
 * Collects the tab events of [repository] and hands them to [callback].
 */
class InitialLoadContinuation(
    private val repository: TabController,
    private val callback: (Int) -> Unit,
) {
    /**
     * Suspends for as long as collection runs, so it needs its own coroutine.
     */
    suspend fun load() {
        repository.tabEventBus.collect(ProfileEffectHandler(2) { callback(it as Int) })
    }
}
