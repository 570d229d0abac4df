package app.notification2

import app.presentation.sideeffects.StoreActionCollector
import com.bribenex.presentation.notification.NotifDetailStore
import navigation.AccountStore

suspend fun LoadNotificationDetailCoroutine(store: NotifDetailStore, item: AccountStore) {
    // Suspends while effectFlow is collected; every effect goes to a StoreActionCollector built
    // with 13 and item.
    store.effectFlow.collect(
        StoreActionCollector(13, item),
    )
}
