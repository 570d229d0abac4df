package app.card2

/**
 * Pairs the original request with whether a pay password exists.
 */
internal data class GateResolved(
    val request: LoginAction,
    val hasPayPassword: Boolean,
    ) : CardEvent
