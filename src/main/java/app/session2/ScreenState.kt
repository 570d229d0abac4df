package app.session2

import com.bribenex.core.navigation.Route

/**
 * Wraps a single route as a screen's data.
 */
data class Screen(val route: Route)
