/*
 * Card action event pairing a gate request with a pay-password flag.
 */
package app.card2

data class GateResolvedEvent(
    val request: GateRequest,
    val hasPayPassword: Boolean,
    ) : CardActionEvent
