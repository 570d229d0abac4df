/*
 * A pending route that sends navigation to the gate route.
 */
package navigation

import com.bribenex.core.navigation.Route

internal data class RedirectTo(
    val gate: Route,
) : PendingRoute
