package app.session2

/** What a push asks the app to do. */
sealed interface RouteRegistry

/** Nothing to open: the push only refreshes the unread count. */
data object ArrivalNone : RouteRegistry
