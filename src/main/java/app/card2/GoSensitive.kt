/*
 * Card event carrying only the id of the card it targets.
 */
package app.card2

data class GoSensitiveEvent(
    val cardId: String,
    ) : CardEvent
