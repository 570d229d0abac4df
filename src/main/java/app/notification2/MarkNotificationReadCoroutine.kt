/*
 * Suspends while collecting store.effectFlow, passing each effect to an AssetsStateCollector built
 * with item, selectedNo and the value 2.
 */
package app.notification2

import app.assets2.AssetsStateCollector
import com.bribenex.presentation.notification.NotifListStore
import navigation.AccountStore
import androidx.compose.runtime.MutableState

suspend fun MarkNotificationReadCoroutine(
    store: NotifListStore,
    item: AccountStore,
    selectedNo: MutableState<String?>,
) {
    store.effectFlow.collect(
        AssetsStateCollector(item, selectedNo, 2),
    )
}
