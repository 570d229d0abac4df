package app.about2

import app.assets2.AssetsStateCollector
import androidx.compose.runtime.MutableState
import com.bribenex.presentation.preference.AboutStore
import kotlinx.coroutines.CoroutineScope
import navigation.AccountStore

internal class LoadAboutCoroutine(
    private val store: AboutStore,
    private val uiState: AccountStore,
    private val settings: MutableState<String?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // collect suspends while effects keeps emitting, so this ends only when the flow completes
        // or is cancelled.
        store.effectFlow.collect(AssetsStateCollector(uiState, settings, 2))
    }
}
