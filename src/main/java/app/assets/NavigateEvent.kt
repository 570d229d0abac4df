/*
 * One-off UI event asking for navigation to the carried route.
 */
package app.assets

import com.bribenex.core.navigation.Route

public data class NavigateEvent(
    public val route: Route
) : UiEvent {
    override fun toString(): String = "Navigate(route=$route)"
}
