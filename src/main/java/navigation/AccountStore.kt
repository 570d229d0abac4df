package navigation

import com.bribenex.core.navigation.Route

/** The app's navigator: opens a route's page and goes back from the current one. */
interface AccountStore : NavigationController {
    fun navigate(route: Route)

    /** Going back closes the current page. */
    fun back() = closePage()

    /** Called when the session ends; a navigator that keeps nothing per session has nothing to drop. */
    fun onReset() {}
}
