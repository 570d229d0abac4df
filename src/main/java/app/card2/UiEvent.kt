package app.card2

/** A one-off effect of the card application store for its page. */
interface UiEvent
