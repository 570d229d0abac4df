package app.card2

/**
 * Card result event that carries only the card id.
 */
data class GoSensitive(
    val cardId: String,
    ) : CardResultEvent
