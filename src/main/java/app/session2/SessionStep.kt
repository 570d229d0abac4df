/*
 * One collector type serves both coordinator streams. Push ids are stored when they are not null,
 * and tab values trigger a refresh.
 */
package app.session2

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.withLock

class SessionStep(
    private val session: LandingCoordinator,
    private val kind: Int,
) : FlowCollector<Any?> {
    // kind 0 collects push ids, any other kind collects tab index updates
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> updatePushId(value as String?)
            else -> {
                val intValue = (value as Number).toInt()
                // Zero or a negative value, such as 0 or -1, skips the refresh.
                if (intValue > 0) {
                    session.refreshCache()
                }
            }
        }
    }

    suspend fun updatePushId(pushId: String?) {
        if (pushId == null) return
        // refreshCache is called after the lock is released because it locks the same mutex.
        session.mutex.withLock { session.pushId = pushId }
        session.refreshCache()
    }
}
