package navigation

/** What the route guard decides for a route: open it, open another one instead ([Redirect]), or refuse. */
sealed interface GuardDecision

data object Allow : GuardDecision

class Block : GuardDecision
