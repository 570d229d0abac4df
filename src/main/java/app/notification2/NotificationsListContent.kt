package app.notification2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.rememberComposableLambda
import app.presentation.sideeffects.composed
import app.ui.pager.NotifListScreen
import app.ui.text.AppTheme
import com.bribenex.ui.notification.NotificationsPage
import navigation.AccountStore

/**
 * Arity 0 draws the list; any other arity wraps a new arity-0 instance in AppTheme.Theme.
 */
class NotificationsListContent(val page: NotificationsPage, val arity: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(c: Composer, b: Int) {
        when (arity) {
            0 -> {
                // The list is drawn unless the low two bits of b equal 2 and c.skipping is true;
                // only then does c.skipToGroupEnd() run.
                if ((b and 3) != 2 || !c.skipping) {
                    val store = page.listStore
                    // The page's provider must hold an AccountStore, or this cast throws.
                    val accountStore = page.provider()
                    composed(c) { NotifListScreen(store, accountStore as AccountStore) }
                } else {
                    c.skipToGroupEnd()
                }
            }
            else -> {
                if ((b and 3) != 2 || !c.skipping) {
                    composed(c) {
                        AppTheme.Theme(null) {
                            rememberComposableLambda(
                                -314274790,
                                true,
                                NotificationsListContent(page, 0),
                            )(currentComposer, 0)
                        }
                    }
                } else {
                    c.skipToGroupEnd()
                }
            }
        }
    }
}
