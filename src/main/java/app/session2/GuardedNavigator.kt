/*
 * Wraps another AccountStore so that every navigate call first goes through resolve, while onReset
 * and closePage pass straight through. resolve reads the current account status from stageHolder
 * and decides in a fixed order. Login is always allowed, a frozen account is blocked, and a guest
 * asking for an auth route is sent to Login. Otherwise a per-route, per-status rule from the table
 * decides. A Block result drops the request silently.
 */
package app.session2

import com.bribenex.core.navigation.Route
import com.bribenex.core.navigation.RouteGuards
import logging.Logger2
import navigation.AccountStatus
import navigation.AccountStore
import navigation.Allow
import navigation.Block
import navigation.GuardDecision
import navigation.NavigationTable
import navigation.NoRoute
import navigation.Redirect
import navigation.RedirectTo

class GuardedNavigator(
    private val navigationTable: NavigationTable,
    private val stageHolder: UserStatePresenter,
    private val next: AccountStore,
) : AccountStore {

    override fun onReset() = next.onReset()

    override fun closePage() = next.closePage()

    override fun navigate(route: Route) {
        when (val resolution = resolve(route)) {
            is Allow -> next.navigate(route)
            is Redirect -> next.navigate(resolution.to)
            is Block -> { }
        }
    }

    fun resolve(route: Route): GuardDecision {
        // The table must also implement RouteGuards, or this cast throws.
        val guards = navigationTable as com.bribenex.core.navigation.RouteGuards
        val status = stageHolder.userStateFlow.value

        // Checked first, so Login stays reachable even for frozen accounts.
        if (route is Route.Login) return Allow

        if (status == AccountStatus.ACCOUNT_FROZEN) return Block()

        // Routes that need auth become Login for guests.
        if (route.requiresAuth && status == AccountStatus.GUEST) {
            return RouteGuards.makeGuard(Route.Login(null), route)
        }
        // Web routes that don't need auth skip the table and fall through to Allow below.
        if (route !is Route.Web || route.requiresAuth) {
            val matrixRow = guards.guards[route::class]
            // A missing row for the route class and a missing entry for the status both give null.
            return when (val rule = matrixRow?.get(status)) {
                is RedirectTo -> RouteGuards.makeGuard(rule.gate, route)
                null -> {
                    Logger2.sink.warn(null) { "No guard rule for $route in stage $status" }
                    RouteGuards.makeGuard(Route.Login(null), route)
                }
                // NoRoute is the table's explicit way of letting the route through unchanged.
                NoRoute -> Allow
            }
        }
        return Allow
    }

}
