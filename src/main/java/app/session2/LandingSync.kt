/*
 * Checks a tab request against the router's decision for the Main route while holding the
 * coordinator's mutex. Blocked only logs. Redirect clears any pending landing and navigates to
 * Main. Proceed records the landing with the current time, and navigates to Main when the push id
 * is set but is not an allowed phase. After the lock is released, a Proceed result calls
 * refreshCache, which may select the tab at once.
 */
package app.session2

import app.flow.LandingRecord
import com.bribenex.core.navigation.Route
import kotlinx.coroutines.sync.withLock
import logging.Logger2
import navigation.Block as Blocked
import navigation.Tab as Landing
import navigation.Allow as Proceed
import navigation.Redirect

class LandingSync(
    private val coordinator: LandingCoordinator,
    private val landing: Landing,
) {
    suspend fun sync() {
        val decision = coordinator.mutex.withLock {
            coordinator.router.resolve(Route.Main).also { decision ->
                when (decision) {
                    is Blocked -> {
                        Logger2.info { "Main route blocked, landing skipped" }
                    }
                    is Redirect -> {
                        coordinator.cachedSession = null
                        coordinator.navigator.navigate(Route.Main)
                    }
                    is Proceed -> {
                        coordinator.cachedSession = LandingRecord(
                            landing = landing,
                            time = coordinator.clock.currentEpochMillis(),
                        )
                        if (coordinator.pushId !in LandingCoordinator.ALLOWED_PHASES &&
                            coordinator.pushId != null
                        ) {
                            coordinator.navigator.navigate(Route.Main)
                        }
                    }
                }
            }
        }
        // refreshCache takes the same mutex, and a kotlinx Mutex is not reentrant, so this call
        // must stay outside withLock.
        if (decision is Proceed) {
            coordinator.refreshCache()
        }
    }
}
