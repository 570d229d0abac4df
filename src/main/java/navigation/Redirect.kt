/*
 * A guard decision that redirects to a route, tagged with a request key.
 */
package navigation

import com.bribenex.core.navigation.Route

data class Redirect(
    val to: Route,
    val requestKey: String,
) : GuardDecision
