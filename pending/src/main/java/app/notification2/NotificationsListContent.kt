package app.notification2

import app.ui.pager.showNotifList
import app.ui.text.AppTheme
import com.bribenex.ui.notification.NotificationsPage
import navigation.AccountStore
import o.p_2

/**
 * Arity 0 draws the list; any other arity wraps a new arity-0 instance in AppTheme.Theme.
 */
class NotificationsListContent(val page: NotificationsPage, val arity: Int) : Function2<p_2, Int, Unit> {
    override fun invoke(c: p_2, b: Int) {
        when (arity) {
            0 -> {
                // The list is drawn unless the low two bits of b equal 2 and c.B() is true; only
                // then does c.Q() run.
                if ((b and 3) != 2 || !c.B()) {
                    val store = page.store
                    // accountStoreLazy must be a Lazy holding an AccountStore, or these casts
                    // throw.
                    val accountStore = (page.accountStoreLazy as Lazy<*>).value
                    showNotifList(store, accountStore as AccountStore, c, 0)
                } else {
                    c.Q()
                }
            }
            else -> {
                if ((b and 3) != 2 || !c.B()) {
                    AppTheme.Theme(
                        null,
                        w.i_2.b(
                            -314274790,
                            NotificationsListContent(page, 0),
                            c,
                        ),
                        c,
                        48,
                        1,
                    )
                } else {
                    c.Q()
                }
            }
        }
    }
}
