/*
 * Holds a pending route, its generation stamp and its login replay.
 */
package app.session2

import com.bribenex.core.navigation.Route
import navigation.LoginReplay

class ReplayRequest(
  val route: Route,
  val generation: Long,
  val loginReplay: LoginReplay,
)
