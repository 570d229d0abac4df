/*
 * Holds what one push has been decided to do: its id, its phase, whether to refresh unread, and a
 * command.
 */
package app.session2

data class PushDispatchPlan(
    val pushId: String,
    val phase: ArrivalTrigger,
    val refreshUnread: Boolean,
    val command: RouteRegistry,
)
