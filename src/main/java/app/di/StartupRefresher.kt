/*
 * Starts the push handler and, on the first call only, launches device registration and an
 * unread-badge refresh in the handler's own coroutine scope.
 */
package app.di

import app.session2.PushHandler
import kotlinx.coroutines.launch
import org.koin.core.scope.Scope

class StartupRefresher(
    private val locator: Scope
) {
    fun refresh() {
        val notificationManager = locator.get<PushHandler>()
        notificationManager.start()
        // Only the first caller starts the background work
        if (notificationManager.refreshUnreadFlow.compareAndSet(false, true)) {
            // The two jobs run concurrently, and refresh returns without waiting for either.
            notificationManager.scope.launch { notificationManager.registerDeviceWithBackend() }
            notificationManager.scope.launch { notificationManager.refreshUnreadBadge() }
        }
    }
}
