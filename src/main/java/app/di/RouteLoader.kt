package app.di

import app.hk.render.ActivityPageCallback
import app.session2.StartupGuard
import com.bribenex.core.navigation.Route
import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi

/**
 * Resolves the start route, starts push handling unless the route is
 * [Route.Recovery], and passes the route name to [onRoute].
 */
@OptIn(KoinInternalApi::class)
suspend fun loadRoutes(
    koin: Koin,
    onRoute: ActivityPageCallback,
) {
    val startupGuard = koin.get(StartupGuard::class, null, null) as StartupGuard
    val route = startupGuard.checkStartup()

    // On Recovery PushHandler is never resolved or started, yet the route is still passed to
    // onRoute below.
    if (route != Route.Recovery) {
        StartupRefresher(koin.scopeRegistry.rootScope).refresh()
    }

    val registeredRoutes = NavigationRouter.rootRoutes
    onRoute.invoke(RouteMapper.routeName(route))
}
