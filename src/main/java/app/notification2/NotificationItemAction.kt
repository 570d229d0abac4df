package app.notification2

import app.notification.NotifListAction
import app.push.model.NotifItem
import com.bribenex.presentation.notification.NotifListStore

/** A notification row's actions: kind 0 deletes [item], kind 1 opens it. */
class NotificationItemAction(val store: NotifListStore, val item: NotifItem, val kind: Int) : () -> Unit {
    override fun invoke() {
        store.sendAction(if (kind == 0) NotifListAction.Delete(item) else NotifListAction.Open(item))
    }
}
