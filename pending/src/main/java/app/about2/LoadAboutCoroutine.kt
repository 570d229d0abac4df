package app.about2

import app.assets2.AssetsStateCollector
import app.state.MutableStateHolder
import com.bribenex.presentation.preference.AboutStore
import kotlinx.coroutines.CoroutineScope
import navigation.AccountStore

internal class LoadAboutCoroutine(
    private val store: AboutStore,
    private val uiState: AccountStore,
    private val settings: MutableStateHolder,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // collect suspends while updates keeps emitting, so this ends only when the flow completes
        // or is cancelled.
        store.updates.collect(AssetsStateCollector(uiState, settings, 3))
    }
}
