/*
 * Stores a route and login replay as the replayer's pending request, stamped with the clock's
 * epoch milliseconds, all while holding the replayer's mutex.
 */
package app.session2

import com.bribenex.core.navigation.Route
import kotlinx.coroutines.sync.withLock
import navigation.LoginReplay

class RouteCommitJob(
  private val owner: PendingRouteReplayer,
  private val inputRoute: Route,
  private val inputReplay: LoginReplay,
) {
  suspend fun run() {
    val route = inputRoute
    val loginReplay = inputReplay
    owner.mutex.withLock {
      owner.pendingRoute =
          ReplayRequest(
              route = route,
              generation = owner.clock.currentEpochMillis(),
              loginReplay = loginReplay,
          )
      // With no current screen, the request simply stays pending.
      if (owner.currentScreen != null) {
        owner.checkPendingRoute()
      }
    }
  }
}
