package navigation

/** One cell of a route's guard table: redirect to another route ([RedirectTo]) or let the route open. */
sealed interface PendingRoute

data object NoRoute : PendingRoute
