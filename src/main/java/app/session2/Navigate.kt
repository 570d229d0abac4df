/*
 * Route registry entry that carries a route to navigate to.
 */
package app.session2

import com.bribenex.core.navigation.Route

data class Navigate(val route: Route) : RouteRegistry
