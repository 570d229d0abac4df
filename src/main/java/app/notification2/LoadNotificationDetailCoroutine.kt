package app.notification2

import com.bribenex.presentation.notification.NotifDetailStore
import navigation.AccountStore
import notifdetail.Acknowledged

suspend fun LoadNotificationDetailCoroutine(store: NotifDetailStore, item: AccountStore) {
    // Suspends while effectFlow is collected; the store's Acknowledged (its back) closes the page
    // through item.
    store.effectFlow.collect {
        if (it == Acknowledged) item.back()
    }
}
