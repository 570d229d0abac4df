package app.card2

/** What the card-data store is told. */
sealed interface CardSensitiveIntent

/** Clears the web content and the error. */
data object Reset : CardSensitiveIntent

/** Closes the web content. */
data object Dismiss : CardSensitiveIntent
