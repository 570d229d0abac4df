/*
 * Home event that carries a navigation route.
 */
package app.assets

import com.bribenex.core.navigation.Route

public data class QuickAction(
    public val route: Route
) : HomeEvent
