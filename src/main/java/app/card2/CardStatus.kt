package app.card2

/** What the application page shows: the card held, the application under way, or the form. */
enum class CardStatus { HAS_CARD, IN_PROGRESS, FORM }
