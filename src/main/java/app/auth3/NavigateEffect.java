/*
 * NavigationEffect that carries one Route.Web; equality uses the route's equals, while the hash
 * comes from the route's spec.
 */
package app.auth3;

import com.bribenex.core.navigation.Route;

public final class NavigateEffect implements NavigationEffect {
    public final Route.Web route;

    public NavigateEffect(Route.Web web) {
        // route must not be null, because equals and hashCode call methods on it.
        this.route = web;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof NavigateEffect) {
                NavigateEffect navigateEffect = (NavigateEffect) o;
                if (this.route.equals(navigateEffect.route)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is taken from getSpec() rather than the route object, so routes that compare
        // equal must also have specs with equal hashes.
        return this.route.getSpec().hashCode();
    }

    @Override
    public final String toString() {
        return "Navigate(route=" + this.route + ")";
    }
}
