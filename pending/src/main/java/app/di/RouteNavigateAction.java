/*
 * Callback that takes a Boolean. When it is true, it logs a warning whose text a ConnectionReader
 * builds from the pager and the page name. When it is false, it opens the route's page through the
 * router for that page name. Either way it returns ErrorCodes.errCode.
 */
package app.di;

import codes.ErrorCodes;
import com.bribenex.core.navigation.Route;
import functions.Callback;
import logging.Logger2;
import logging.Logger3;
import pager.PageRouter;

public final class RouteNavigateAction implements Callback {
    public final NavigationRouter $resolver;
    public final String $pageName;
    public final String $pager;
    public final Route $route;

    public RouteNavigateAction(NavigationRouter navigationRouter, String str, String str2, Route route) {
        this.$resolver = navigationRouter;
        this.$pageName = str;
        this.$pager = str2;
        this.$route = route;
    }

    @Override
    public final Object invoke(Object obj) {
        PageRouter router;
        String routeName;
        // The argument must be a non-null Boolean, or the cast or the unboxing fails.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        String str = this.$pageName;
        if (booleanValue) {
            Logger2 logger = Logger3.logger;
            // The logger is given a Producer instead of a string, so the message text is built
            // only if the logger invokes it.
            logger.warn(null, new ConnectionReader(this.$pager, str));
        } else {
            router = NavigationRouter.routerFor(str);
            routeName = RouteMapper.routeName(this.$route);
            // The route name and the page parameters both come from RouteMapper and the same
            // route.
            router.openPage(routeName, RouteMapper.toParams(this.$route));
        }
        return ErrorCodes.errCode;
    }
}
