/*
 * Sets the coordinator active under its mutex, then collects landings into a kind 0 step. Any
 * later call returns immediately.
 */
package app.session2

import kotlinx.coroutines.sync.withLock

class SessionStarter(
    private val session: LandingCoordinator,
) {
    suspend fun start() {
        session.mutex.withLock {
            if (!session.active) {
                session.active = true
            } else {
                return
            }
        }
        session.landings.collect(SessionStep(session, 0))
    }
}
