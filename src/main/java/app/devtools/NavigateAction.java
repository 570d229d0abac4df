/*
 * Value wrapper for a NetworkLogDetail route: equality defers to the route's equals, the hash
 * comes from the route's id, and toString prints Navigate(route=...).
 */
package app.devtools;

import com.bribenex.core.navigation.Route;

public final class NavigateAction {

    public final Route.NetworkLogDetail route;

    public NavigateAction(Route.NetworkLogDetail route) { this.route = route; }
    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof NavigateAction that)) return false;
        return this.route.equals(that.route);
    }

    @Override public int hashCode() {
        // Long.hashCode folds the id's high and low 32 bits together with XOR.
        return java.lang.Long.hashCode(route.getId());
    }

    @Override public String toString() {
        return "Navigate(route=" + route + ')';
    }
}
