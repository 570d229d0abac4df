/*
 * Assets-screen action that carries the route to navigate to.
 */
package app.assets

import com.bribenex.core.navigation.Route

data class Navigate(val route: Route) : AssetsAction
