package app.about

import com.bribenex.core.navigation.Route

/** Opens [route]. */
data class NavigateEffect(val route: Route) : AboutEffect
