/*
 * Suspends while collecting what o.d_2.S returns for a ListStateReader over listState, passing
 * each value to a StoreActionCollector bound to store.
 */
package app.notification2

import app.presentation.sideeffects.ListStateReader
import app.presentation.sideeffects.StoreActionCollector
import com.bribenex.presentation.notification.NotifListStore

suspend fun LoadNotificationsCoroutine(listState: h3.x_2, store: NotifListStore) {
    o.d_2.S(
        ListStateReader(
            listState,
            3,
        ),
    ).collect(
        StoreActionCollector(14, store),
    )
}
